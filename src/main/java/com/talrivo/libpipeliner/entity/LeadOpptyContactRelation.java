/*
 * Links a Contact to a lead or opportunity with a comment, a primary-contact flag and a collection
 * of sales role relations, all through native accessors.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.metadata.Collection;

@SuppressWarnings("UnusedReturnValue")
public class LeadOpptyContactRelation extends FormEditableEntityRelation
{
  protected LeadOpptyContactRelation(long handle)
  {
    super(handle);
  }

  public native String getComment();

  /**
   * Each element is a LeadOpptyContactSalesRoleRelation, whose getRelation returns a
   * LeadOpptyContactRelation.
   */
  public native Collection<LeadOpptyContactSalesRoleRelation> getSalesRoles();

  public native Contact getContact();

  public native void setContact(Contact contact);

  public native boolean isPrimaryContact();

  public native void setAsPrimaryContact();

  public native LeadOpportunityBase getLeadOrOpportunity();

  public native void setLeadOrOpportunity(LeadOpportunityBase value);

  public native void initializeIsPrimary();
}
