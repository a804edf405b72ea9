/*
 * Native-backed entity derived from AbstractEntity that exposes only a read-only name.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class AccountRole extends AbstractEntity {

	protected AccountRole(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

    public native String getName();
}
