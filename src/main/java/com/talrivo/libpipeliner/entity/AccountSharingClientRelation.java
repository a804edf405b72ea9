/*
 * Adds nothing but a constructor; all behaviour is inherited from
 * AddressbookSharingClientRelation.
 */
package com.talrivo.libpipeliner.entity;

public class AccountSharingClientRelation extends AddressbookSharingClientRelation {

    protected AccountSharingClientRelation(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}
	
}
