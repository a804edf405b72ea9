/*
 * Entity type for custom entities; it only forwards its handle to BaseEntityType.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.BaseEntityType;

public class CustomEntityType extends BaseEntityType
{
  protected CustomEntityType(long handle)
  {
    super(handle);
  }
}
