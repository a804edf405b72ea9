/*
 * Layout activity for settings that shows activity_main with its pager in layout_container and no
 * toolbar title, and launches its screen only when there is no saved state.
 */
package com.talrivo.mobile.Activities;

import android.content.Intent;
import android.os.Bundle;

import com.talrivo.mobile.R;

public class SettingsActivity extends BaseLayoutActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(savedInstanceState == null);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getTabViewPagerContainerId() {
        return R.id.layout_container;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the sync/switch-space request comes back with result 1, this activity also finishes
        // with 1, so the result passes further up the chain.
        if (requestCode == SYNC_SWITCH_SPACE_REQUEST) {
            if (resultCode == 1) {
                finishWithResult(1);
            }
        }
    }
}
