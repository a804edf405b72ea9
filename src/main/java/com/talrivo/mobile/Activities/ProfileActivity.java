/*
 * Layout activity for profiles: it shows activity_main with its pager in layout_container, a
 * localized title, and launches its screen only when there is no saved state.
 */
package com.talrivo.mobile.Activities;

import android.os.Bundle;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.MethodInvoker;

public class ProfileActivity extends BaseLayoutActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(savedInstanceState == null);
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbarHelper) {
        // Back returns result code 1 to the caller through finishWithResult instead of a plain
        // finish.
        toolbarHelper.addBackButton(new MethodInvoker() {
            @Override
            public void invokeMethod() {
                finishWithResult(1);
            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return GetLang.strById(R.string.lng_profiles);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getTabViewPagerContainerId() {
        return R.id.layout_container;
    }
}
