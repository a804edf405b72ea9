/*
 * Groups the form sections, container sections and no-access fields that belong to one Step, which
 * getStage returns.
 */
package com.talrivo.libpipeliner.forms;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Step;

public class StageSection extends CppBackedClass {
	protected StageSection(long handle) {
		super(handle);
	}

	public native FormContainer[] getContainerSections();

	public native FieldOnForm[] getNoAccessFields();

	public native FormSection[] getSections();

	public native Step getStage();
}
