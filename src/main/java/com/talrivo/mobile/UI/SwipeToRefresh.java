/*
 * A SwipeRefreshLayout with a primary-colored spinner. Disabling or enabling it also stops any
 * refresh that is showing. A flag can force isEnabled to report true whatever setEnabled last set.
 */
package com.talrivo.mobile.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talrivo.mobile.R;

public class SwipeToRefresh extends SwipeRefreshLayout {
	private boolean overrideDefaultEnabledState;

	public SwipeToRefresh(Context context) {
		super(context);

		init();
	}

	public SwipeToRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	private void init() {
		setColorSchemeResources(R.color.colorPrimary600);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// This runs on every call, whether enabling or disabling, so toggling the view always
		// hides the spinner.
		setRefreshing(false);
	}

	@Override
	@ViewDebug.ExportedProperty
	public boolean isEnabled() {
		// While the flag is set, isEnabled returns true even after setEnabled(false).
		if (overrideDefaultEnabledState) {
			return true;
		}
		return super.isEnabled();
	}

	public void setOverrideDefaultEnabledState(boolean overrideDefaultEnabledState) {
		this.overrideDefaultEnabledState = overrideDefaultEnabledState;
	}
}
