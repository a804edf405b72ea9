/*
 * Contract for anything that can report a Uuid identifier; EmptyItem implements it.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.metadata.Uuid;

public interface DisplayableItem
{
  Uuid getId();
}
