/*
 * Links a CloudObject to a Step through native getters, with a flag telling whether the link is a
 * template.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class CloudObjectStepRelation extends AbstractEntity
{
  protected CloudObjectStepRelation(long handle)
  {
    super(handle);
  }

  public native CloudObject getCloudObject();

  public native Step getStep();

  public native boolean isTemplate();
}
