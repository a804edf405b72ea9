/*
 * Common base for the form-editable relation classes such as ContactAccountRelation, adding
 * nothing to AbstractEntity itself.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class FormEditableEntityRelation extends AbstractEntity
{
  protected FormEditableEntityRelation(long handle)
  {
    super(handle);
  }
}
