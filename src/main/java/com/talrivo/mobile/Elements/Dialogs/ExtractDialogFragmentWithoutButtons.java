/*
 * ExtractDialogFragment variant that reports its buttons as not visible.
 */
package com.talrivo.mobile.Elements.Dialogs;

public class ExtractDialogFragmentWithoutButtons extends ExtractDialogFragment {
	@Override
	protected boolean isButtonsVisible(){
		return false;
	}
}
