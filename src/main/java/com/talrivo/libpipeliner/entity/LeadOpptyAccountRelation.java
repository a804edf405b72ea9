/*
 * Links an Account to a lead or opportunity, typed as LeadOpportunityBase, and tracks whether that
 * account is the primary one, all through native accessors.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;

@SuppressWarnings({"UnusedReturnValue"})
public class LeadOpptyAccountRelation extends FormEditableEntityRelation
{
  protected LeadOpptyAccountRelation(long handle)
  {
    super(handle);
  }

  public native Account getAccount();

  public native void setAccount(Account account);

  public native LeadOpportunityBase getLeadOrOpportunity();

  public native void setLeadOrOpportunity(LeadOpportunityBase leadOrOpportunity);

  public native boolean isPrimaryAccount();

  public native void setAsPrimaryAccount();

  // Follows the same pattern as ContactAccountRelation: setAsPrimaryAccount marks this link, and
  // initializeIsPrimary takes no arguments and returns nothing.
  public native void initializeIsPrimary();
}
