/*
 * Adds only a forwarding constructor to BaseEntityType; every accessor is inherited.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.BaseEntityType;

public class AccountType extends BaseEntityType {

	protected AccountType(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

}
