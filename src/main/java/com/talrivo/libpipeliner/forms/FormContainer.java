/*
 * FormSection subtype that holds columns of form items and returns a filtered FormContainer
 * through a callback. It also reports a hard-coded flag and a definedInCode string.
 */
package com.talrivo.libpipeliner.forms;

import com.talrivo.libpipeliner.callbacks.Callback_filter;

public class FormContainer extends FormSection {
	protected FormContainer(long handle) {
		super(handle);
	}

	public native FormContainer filteredCopy(Callback_filter filterCallback);

	public native FormColumn[] getColumns();

	public native String getDefinedInCode();

	public native boolean isHardCoded();
}
