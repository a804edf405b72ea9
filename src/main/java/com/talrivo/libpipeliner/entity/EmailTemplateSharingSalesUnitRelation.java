/*
 * Extends AbstractEntity directly rather than a shared sharing-relation base, and declares no
 * accessors of its own.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class EmailTemplateSharingSalesUnitRelation extends AbstractEntity
{
  protected EmailTemplateSharingSalesUnitRelation(long handle)
  {
    super(handle);
  }
}
