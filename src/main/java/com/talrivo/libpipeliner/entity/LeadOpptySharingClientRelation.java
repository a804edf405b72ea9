/*
 * Client sharing relation for a lead or opportunity; it extends ClientSharingRelationBase and adds
 * a native getter and setter for the shared LeadOpportunityBase.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.ClientSharingRelationBase;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;

public class LeadOpptySharingClientRelation extends ClientSharingRelationBase
{
  protected LeadOpptySharingClientRelation(long handle)
  {
    super(handle);
  }

  public native LeadOpportunityBase getSharedLeadOrOpportunity();

  public native void setSharedLeadOrOpportunity(LeadOpportunityBase leadOrOpportunity);
}
