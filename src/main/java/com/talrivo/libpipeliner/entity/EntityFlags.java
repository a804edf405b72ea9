/*
 * Serializable holder of three public boolean flags, filled either by the constructor or by the
 * native create factory.
 */
package com.talrivo.libpipeliner.entity;

import java.io.Serializable;

public class EntityFlags implements Serializable
{
  public EntityFlags(boolean hasHot, boolean hasStalled, boolean hasPriority)
  {
    this.hasHot = hasHot;
    this.hasStalled = hasStalled;
    this.hasPriority = hasPriority;
  }

  public boolean hasHot;
  public boolean hasStalled;
  public boolean hasPriority;

  /**
   * Native factory driven by the int skipFlags argument; how that int maps onto the three fields
   * is decided in native code.
   */
  public static native EntityFlags create(int skipFlags);
}
