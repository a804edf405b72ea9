/*
 * Base for lead and opportunity edit screens. It finishes the hosting activity with result 1, lets
 * subclasses name the screen class to open, and shows the group name unless a subclass overrides
 * it.
 */
package com.talrivo.mobile.Fragments.Lead;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Fragments.AbstractEntityEditFragment;

abstract public class LeadOpptySpecialHandleFragment<D extends DetailModelBase> extends AbstractEntityEditFragment<D> {

	protected void finishWithChangeAndClean() {
		((BaseActivity) getLifecycleActivity()).finishWithResult(1);
	}

	abstract protected Class<? extends BaseActivity> geScreenToOpen();

	protected boolean isGroupNameVisible() {
		return true;
	}
}
