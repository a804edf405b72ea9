/*
 * Base for form tabs that load lazily: a tab loads only when selected before it has loaded, and
 * reloads that aren't forced are ignored. Results are handled only while the tab is primary and
 * loaded; otherwise onResult reports them as not handled. Once the model is initialized, an
 * EntityDetailActivity host is notified.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.content.Intent;

import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.Fragments.EditForm.FormFragment;

public abstract class FormTabFragment<D extends DataModelBase> extends FormFragment<D> implements IconTabFragment {
	
	@Override
	public void onTabSelect(boolean selected, int position) {
		super.onTabSelect(selected, position);
		if (selected && !isLoaded)
			reload(true);
	}
	
	@Override
	protected void reload(boolean force) {
		// Non-forced reloads are dropped, so loading happens only through forced calls such as the
		// one in onTabSelect.
		if (force) 
			super.reload(force);
	}

	@Override
	public boolean onResult(int requestCode, int resultCode, Intent data) {
		// Returns false, meaning not handled, while the tab is not primary or not yet loaded.
		if (isPrimaryFragment && isLoaded) {
			return super.onResult(requestCode, resultCode, data);
		} else return false;
	}

	@Override
	protected void initModelOnActivity() {
		if (getLifecycleActivity() instanceof EntityDetailActivity)
			((EntityDetailActivity)getLifecycleActivity()).afterModelInitialized();
	}

}
