/*
 * Base for opportunity edit fragments that keeps the group name visible and lets subclasses name a
 * screen class to open.
 */
package com.talrivo.mobile.Fragments.Opportunity;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Fragments.AbstractEntityEditFragment;

public abstract class OpptySpecialHandleFragment<D extends DetailModelBase> extends AbstractEntityEditFragment<D> {
	@Override
	protected boolean isGroupNameVisible() {
		return true;
	}

	/**
	 * Needs an attached host that is a BaseActivity; it finishes that activity with result code 1.
	 */
	protected void finishWithChangeAndClean() {
		BaseActivity activity = ((BaseActivity)getActivity());
		activity.finishWithResult(1);
	}

	protected abstract Class<? extends BaseActivity> geScreenToOpen();

}
