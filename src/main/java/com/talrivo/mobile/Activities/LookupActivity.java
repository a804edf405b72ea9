/*
 * Plain layout activity that puts activity_look_up into main_container with no toolbar title, and
 * launches its screen only on a fresh creation, when there is no saved state.
 */
package com.talrivo.mobile.Activities;

import android.os.Bundle;

import com.talrivo.mobile.R;

public final class LookupActivity extends BaseLayoutActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(savedInstanceState == null);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_look_up;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getTabViewPagerContainerId() {
        return R.id.main_container;
    }
}
