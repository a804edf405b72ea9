/*
 * Activity tab filter with the same switches as its parent, except that the linked-account switch
 * is hidden after setup.
 */
package com.talrivo.mobile.Fragments.FilterFragments;

import android.view.View;

public class AccountActivityTabFilterFragment extends ActivityTabFilterFragment {
    @Override
    protected void setupView(View view) {
        super.setupView(view);
        showAccountActivities.setVisibility(View.GONE);
    }
}
