/*
 * Email template record whose only member visible from Java is its name, read natively.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class EmailTemplate extends AbstractEntity
{
  protected EmailTemplate(long handle)
  {
    super(handle);
  }

  public native String getName();
}
