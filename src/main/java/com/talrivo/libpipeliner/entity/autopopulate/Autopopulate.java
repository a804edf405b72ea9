/*
 * Java handle to a native object: the protected constructor takes a native pointer, and every
 * public method is native, so each call runs through JNI.
 */
package com.talrivo.libpipeliner.entity.autopopulate;

import com.talrivo.libpipeliner.CppBackedClass;

public class Autopopulate extends CppBackedClass {
	protected Autopopulate(long nativePtr) {
		super(nativePtr);
	}

	public native boolean isAutoPopulateOn();
	public native String[] getHighlitedFieldIDs();
	public native void resetData();
	public native void copyData();
	public native boolean showReset();
	public native boolean showCopy();
}
