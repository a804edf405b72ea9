/*
 * Lead type tied to a LeadProcess, with a lost-form switch and the lost form given both as a raw
 * JSON string and as a parsed FormTemplate.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.LeadOpptyType;
import com.talrivo.libpipeliner.forms.FormTemplate;

public class LeadType extends LeadOpptyType
{
  protected LeadType(long handle)
  {
    super(handle);
  }

  public native LeadProcess getLeadProcess();

  public native boolean isFormLostEnabled();

  public native String getLostFormJson();

  public native FormTemplate getParsedLostForm();

}
