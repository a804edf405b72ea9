/*
 * Native-backed Java handle: recordEntity passes an entity to native code and
 * getRecentlyOpenedEntities returns RecentRecord entries from it.
 */
package com.talrivo.libpipeliner.services.domain.recent;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.FormEditableEntity;

public class RecentsManager extends CppBackedClass {

	protected RecentsManager(long ptr) {
		super(ptr);
	}

	public native void recordEntity(FormEditableEntity entity);
	public native RecentRecord[] getRecentlyOpenedEntities();
}
