/*
 * Base class for FieldOnForm and WebResourceOnForm. It gives a description, a preceding label with
 * its translate flag, and a native item type getter and setter.
 */
package com.talrivo.libpipeliner.forms;

import com.talrivo.libpipeliner.CppBackedClass;

public class ItemOnForm extends CppBackedClass {

	protected ItemOnForm(long handle) {
		super(handle);
	}

	public native String getDescription();

	public native ItemOnFormType getItemType();

	public native String getPrecedingLabel();

	public native boolean isTranslatePrecedingLabel();

	public native void set_itemType(ItemOnFormType value);
}
