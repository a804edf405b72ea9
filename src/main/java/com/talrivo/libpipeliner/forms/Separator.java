/*
 * FormSection subtype whose title, description, light-style flag, mobile visibility and title
 * translation flag are read natively.
 */
package com.talrivo.libpipeliner.forms;

public class Separator extends FormSection {

	protected Separator(long handle) {
		super(handle);
	}

	public native String getDescription();

	public native String getTitle();

	public native boolean isLight();

	public native boolean isShowOnMobile();

	public native boolean isTranslateTitle();
}
