/*
 * Lead record within a lead process, holding a stage Step and a LeadType. Its native methods move
 * the lead between stages, start qualification, qualify it against an Opportunity, archive and
 * reactivate it, and release it to or take it from the unassigned state.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.services.domain.LeadQualificationFormResult;
import com.talrivo.libpipeliner.services.domain.LeadQualificationResult;

public class Lead extends LeadOpportunityBase
{
  protected Lead(long handle)
  {
    super(handle);
  }

  public native Step getStage();

  public native void setStage(Step stageId);

  public native LeadType getLeadType();

  public native void setLeadType(LeadType leadType);

  public native void releaseToUnassigned();

  public native void takeUnassignedLead();

  public native void archive();

  public native void reactivate();

  /**
   * Returns a LeadActionResult whose success flag and filtered form report the outcome, and throws
   * CannotUpdateEntityException when the update cannot be made.
   */
  public native LeadActionResult move(Step stage) throws CannotUpdateEntityException;

  public native LeadQualificationFormResult startQualification(Step stage) throws CannotUpdateEntityException;

  public native LeadQualificationResult qualifyAndDestroy(Opportunity opportunity);

  public native LeadQualificationFormResult todoGetLastStartQualificationResult();

  @Override
  public native SharingFeature sharing();
}
