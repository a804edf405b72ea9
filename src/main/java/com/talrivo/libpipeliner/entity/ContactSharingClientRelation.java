/*
 * Contact subtype of AddressbookSharingClientRelation that only forwards its native handle.
 */
package com.talrivo.libpipeliner.entity;

public class ContactSharingClientRelation extends AddressbookSharingClientRelation
{
  protected ContactSharingClientRelation(long handle)
  {
    super(handle);
  }
}
