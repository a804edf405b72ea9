/*
 * Switcher that inflates a layout with a divider and marks itself full width. The view with id
 * main_view is exposed as the divider.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.mobile.Elements.FullWidthElement;
import com.talrivo.mobile.R;

public class SwitcherWithDivider extends Switcher implements FullWidthElement {

	//<editor-fold desc="Elements">
	private View divider;
	//</editor-fold>


	//<editor-fold desc="Constructors">
	public SwitcherWithDivider(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	//</editor-fold>


	//<editor-fold desc="Override and implementation">
	@Override
	public int[] getViewResources() {
		return new int[] {R.layout.element_switcher_with_divider};
	}

	@Override
	public void initializeElements() {
		super.initializeElements();
		// Looked up after super.initializeElements, so getDivider returns null until
		// initialisation has run.
		divider = findViewById(R.id.main_view);
	}

	//<editor-fold desc="Getters and Setters">
	public View getDivider() {
		return divider;
	}
	//</editor-fold>
	//</editor-fold>
}
