/*
 * Read-only entity exposing a name and three native boolean flags: trigger, visibility and
 * availability in filters.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class Application extends AbstractEntity {

	protected Application(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

    public native String getName();
    public native boolean isTrigger();
    public native boolean isVisible();
    public native boolean isAvailableInFilter();

}
