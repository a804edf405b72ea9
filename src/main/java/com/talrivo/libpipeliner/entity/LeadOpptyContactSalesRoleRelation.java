/*
 * Joins one LeadOpptyContactRelation to one SalesRole, so a contact's link to a lead or
 * opportunity can hold several roles through its getSalesRoles collection.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class LeadOpptyContactSalesRoleRelation extends AbstractEntity
{
  protected LeadOpptyContactSalesRoleRelation(long handle)
  {
    super(handle);
  }

  public native LeadOpptyContactRelation getRelation();

  public native void setRelation(LeadOpptyContactRelation relation);

  public native SalesRole getSalesRole();

  public native void setSalesRole(SalesRole salesRole);
}
