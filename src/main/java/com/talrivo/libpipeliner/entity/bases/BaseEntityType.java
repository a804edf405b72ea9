/*
 * Concrete base for entity types, where every method is native. It exposes the edit form both as
 * raw JSON and as a parsed FormTemplate, along with name, preview column and store permissions.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class BaseEntityType extends AbstractEntity {
	protected BaseEntityType(long nativePtr) {
		super(nativePtr);
	}

	public native String getEditFormJson();
	public native FormTemplate getParsedEditForm();
	public native String getName();
	public native String getInterfacePreviewColumn();
	public native boolean isReadOnly();
	public native boolean canBeStoredByLoggedInClient();
}
