/*
 * Sales unit sharing relation for a lead or opportunity; it extends SalesUnitSharingRelationBase
 * and adds a native getter and setter for the shared LeadOpportunityBase.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.entity.bases.SalesUnitSharingRelationBase;

public class LeadOpptySharingSalesUnitRelation extends SalesUnitSharingRelationBase
{
  protected LeadOpptySharingSalesUnitRelation(long handle)
  {
    super(handle);
  }

  public native LeadOpportunityBase getSharedLeadOrOpportunity();

  public native void setSharedLeadOrOpportunity(LeadOpportunityBase leadOrOpportunity);
}
