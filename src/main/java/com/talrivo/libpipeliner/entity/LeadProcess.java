/*
 * Named lead process exposing its stages as Step objects, its first and final stage, its lead
 * types, and the lead types allowed for a given Client.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class LeadProcess extends AbstractEntity
{
  protected LeadProcess(final long handle)
  {
    super(handle);
  }

  public native String getName();

  public native Step getFirstStage();

  public native Step getFinalStage();

  public native Collection<LeadType> getLeadTypes();

  public native Collection<Step> getStages();

  /**
   * Takes the Client as an argument and returns an array, while getLeadTypes takes no user and
   * returns a Collection.
   */
  public native LeadType[] getAllowedLeadTypes(Client user);
}
