/*
 * SalesUnitSharingRelationBase subtype whose shared AddressbookBase value is read and written
 * through native calls. AccountSharingSalesUnitRelation extends it for accounts.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.entity.bases.SalesUnitSharingRelationBase;

public class AddressbookSharingSalesUnitRelation extends SalesUnitSharingRelationBase {

	protected AddressbookSharingSalesUnitRelation(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

	public native AddressbookBase getSharedAccountOrContact();
    public native void setSharedAccountOrContact(AddressbookBase sharedAccountOrContact);
}
