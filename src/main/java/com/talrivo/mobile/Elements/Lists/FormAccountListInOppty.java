/*
 * An account list in an opportunity form. refreshAfterAdd reloads the strategy data, rebinds the
 * rows from the DropDownStrategy items in runAfterRefresh, and then lets the base reset the
 * layout. initStrategy copies the field entity's uuid into the source ID before the parent
 * initialises.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;

public class FormAccountListInOppty extends AccountInOpptyListElement {
	public FormAccountListInOppty(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void refreshAfterAdd() {
		getDataStrategy().refreshData();
		runAfterRefresh();
		super.refreshAfterAdd();
	}

	@Override
	public void initStrategy() {
		if (getDataStrategy().getFieldData() != null && getDataStrategy().getFieldData().entityData != null) {
			setSourceID(getDataStrategy().getFieldData().entityData.getId().uuid);
		}
		super.initStrategy();
	}

	@Override
	public void runAfterRefresh() {
		super.runAfterRefresh();
		if (getDataStrategy() != null) {
			if (getDataStrategy() instanceof DropDownStrategy) {
				// Rows are replaced only when the strategy is a DropDownStrategy.
				setItems(((DropDownStrategy) getDataStrategy()).getItems());
			}
		}
	}
}
