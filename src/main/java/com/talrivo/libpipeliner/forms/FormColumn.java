/*
 * One form column whose items are exposed natively as a single array or split into field and
 * web-resource arrays.
 */
package com.talrivo.libpipeliner.forms;

import com.talrivo.libpipeliner.CppBackedClass;

public class FormColumn extends CppBackedClass {

	protected FormColumn(long handle) {
		super(handle);
	}

	public native FieldOnForm[] getFields();

	public native ItemOnForm[] getItems();

	public native WebResourceOnForm[] getWebResources();
}
