/*
 * Contact subtype of AddressbookSharingSalesUnitRelation that only forwards its native handle.
 */
package com.talrivo.libpipeliner.entity;

public class ContactSharingSalesUnitRelation extends AddressbookSharingSalesUnitRelation
{
  protected ContactSharingSalesUnitRelation(long handle)
  {
    super(handle);
  }
}
