/*
 * Form item for a web resource whose integer size is read and set natively.
 */
package com.talrivo.libpipeliner.forms;

public class WebResourceOnForm extends ItemOnForm {

	protected WebResourceOnForm(long handle) {
		super(handle);
	}

	public native int getSize();

	public native void set_size(int value);
}
