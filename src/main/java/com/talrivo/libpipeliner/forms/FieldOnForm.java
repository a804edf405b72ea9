/*
 * Form item that reads a field's display and editing flags, its checkbox label, its autoselect
 * mode and its associated composite field metadata from native code.
 */
package com.talrivo.libpipeliner.forms;

import com.talrivo.libpipeliner.metadata.field.FieldMetadata;

public class FieldOnForm extends ItemOnForm {

	protected FieldOnForm(long handle) {
		super(handle);
	}

	public native String getCheckboxLabel();

	public native DropdownAutoselect getDropdownAutoselect();

	public native FieldMetadata getFieldAssociationComposite();

	public native boolean isAllowCustomExchangeRate();

	public native boolean isConfiguredAsReadOnly();

	public native boolean isReadOnly();

	public native boolean isRequired();

	public native boolean isShowOnMobile();

	public native boolean isTranslateCheckboxLabel();
}
