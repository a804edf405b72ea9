/*
 * Activity tab filter that inherits all switches but hides both the linked-account and
 * linked-contact switches after setup.
 */
package com.talrivo.mobile.Fragments.FilterFragments;

import android.view.View;

public class ContactActivityTabFilterFragment extends ActivityTabFilterFragment {
    @Override
    protected void setupView(View view) {
        super.setupView(view);
        showAccountActivities.setVisibility(View.GONE);
        showContactActivities.setVisibility(View.GONE);
    }
}
