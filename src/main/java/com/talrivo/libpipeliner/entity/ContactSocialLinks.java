/*
 * Contact subtype of AddressbookSocialLinks that adds nothing beyond forwarding its native handle.
 */
package com.talrivo.libpipeliner.entity;

public class ContactSocialLinks extends AddressbookSocialLinks
{
  protected ContactSocialLinks(long handle)
  {
    super(handle);
  }
}
