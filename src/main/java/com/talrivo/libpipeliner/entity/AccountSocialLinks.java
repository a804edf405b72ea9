/*
 * Account subtype of AddressbookSocialLinks with nothing beyond a forwarding constructor.
 */
package com.talrivo.libpipeliner.entity;

public class AccountSocialLinks extends AddressbookSocialLinks {

	protected AccountSocialLinks(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

}
