/*
 * Entity type for contacts, a BaseEntityType subclass that only forwards its handle.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.BaseEntityType;

public class ContactType extends BaseEntityType
{
  protected ContactType(long handle)
  {
    super(handle);
  }
}
