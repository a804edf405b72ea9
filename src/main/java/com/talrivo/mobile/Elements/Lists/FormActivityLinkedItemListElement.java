/*
 * A linked-item list in an activity form that reloads its rows through its data strategy after an
 * add. The refresh reloads data, rebinds the DropDownStrategy items, resets the layout, and
 * finally runs the value strategy's after-save step. initStrategy copies the field entity's uuid
 * and class into the source ID and source class before the parent initialises.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;

public class FormActivityLinkedItemListElement extends ActivityLinkedItemListElement {
	public FormActivityLinkedItemListElement(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void refreshAfterAdd() {
		getDataStrategy().refreshData();
		runAfterRefresh();
		super.refreshAfterAdd();
		// Runs only after the rows have been rebound and the layout reset.
		getDataStrategy().getValueStrategy().runAfterSave();
	}

	@Override
	public void initStrategy() {
		if (getDataStrategy().getFieldData() != null && getDataStrategy().getFieldData().entityData != null) {
			setSourceID(getDataStrategy().getFieldData().entityData.getId().uuid);
			// The entity's runtime class becomes the source class used for lookups.
			setSourceClass(getDataStrategy().getFieldData().entityData.getClass());
		}
		super.initStrategy();
	}

	@Override
	public void runAfterRefresh() {
		super.runAfterRefresh();
		if (getDataStrategy() != null) {
			if (getDataStrategy() instanceof DropDownStrategy) {
				setItems(((DropDownStrategy) getDataStrategy()).getItems());
			}
		}
	}

	@Override
	protected boolean canHaveMoreItems() {
		// Whether more than one item is allowed depends on the logged-in client's one-to-N
		// activity setting.
		return Initializer.getInstance().getGlobalModel().getCurrentLoggedClientItem().isAllowedActivityOneToN();
	}

	@Override
	public int[] getViewResources() {
		return super.getViewResources();
	}
}
