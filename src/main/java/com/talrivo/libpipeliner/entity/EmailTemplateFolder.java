/*
 * Email template folder record with no accessors beyond what AbstractEntity provides.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class EmailTemplateFolder extends AbstractEntity
{
  protected EmailTemplateFolder(long handle)
  {
    super(handle);
  }
}
