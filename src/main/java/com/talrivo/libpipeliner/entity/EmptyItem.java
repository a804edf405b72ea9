/*
 * A DisplayableItem built on CppBackedClass rather than AbstractEntity, whose only member fetches
 * its Uuid natively.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.metadata.Uuid;

public class EmptyItem extends CppBackedClass implements DisplayableItem
{
  protected EmptyItem(long handle)
  {
    super(handle);
  }

  @Override
  public native Uuid getId();
}
