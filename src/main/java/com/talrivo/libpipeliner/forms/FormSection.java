/*
 * Base class for the form sections Separator and FormContainer, with a native getter and setter
 * for the section type.
 */
package com.talrivo.libpipeliner.forms;

import com.talrivo.libpipeliner.CppBackedClass;

public class FormSection extends CppBackedClass {

	protected FormSection(long handle) {
		super(handle);
	}

	public native FormSectionType getSectionType();

	public native void set_sectionType(FormSectionType value);
}
