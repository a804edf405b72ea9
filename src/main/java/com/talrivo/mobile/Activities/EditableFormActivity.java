/*
 * Shows editable forms inside a tab pager layout and returns no toolbar title. The screen is shown
 * right after creation, and the flag tells showScreen whether this is a fresh start. The note
 * creation screen and the webview edit screen get a SimpleLayoutTabViewPager, while every other
 * screen uses the pager from the base class.
 */
package com.talrivo.mobile.Activities;

import android.os.Bundle;

import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.TabPager.BaseTabViewPager;
import com.talrivo.mobile.UI.TabPager.SimpleLayoutTabViewPager;

public class EditableFormActivity extends BaseLayoutActivity {
    public static final String PARAMS = "editableFormParams";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(savedInstanceState == null);
    }

    @Override
    public  int getContentLayoutId() {
        return R.layout.activity_form_edit;
    }

    @Override
    public int getTabViewPagerContainerId() {
        return R.id.tabsLayout;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    protected BaseTabViewPager getTabViewPagerInstance() {
        WindowManager.Screen screen = getScreen();
        if (screen == WindowManager.ScreenType.NOTE_CREATE_FORM
        || screen == WindowManager.ScreenType.QUILL_EDIT_WEBVIEW) {
            return new SimpleLayoutTabViewPager(this);
        }

        return super.getTabViewPagerInstance();
    }
}
