/*
 * Plain result pair returned by Lead.move: a success flag, stored from the constructor's moved
 * argument, and a filtered FormTemplate.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.forms.FormTemplate;

public class LeadActionResult
{
  public LeadActionResult(boolean moved, FormTemplate filteredForm)
  {
    this.success = moved;
    this.filteredForm = filteredForm;
  }

  public boolean success;

  public FormTemplate filteredForm;
}
