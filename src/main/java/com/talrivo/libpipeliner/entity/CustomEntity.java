/*
 * Feed-linked record that exposes a name and overrides sharing with a native implementation.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.features.SharingFeature;

public class CustomEntity extends FeedLinkedEntity
{
  protected CustomEntity(long handle)
  {
    super(handle);
  }

  public native String getName();

  @Override
  public native SharingFeature sharing();
}
