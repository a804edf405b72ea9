/*
 * Shows three about pages behind a bottom navigation bar and swaps the matching fragment into the
 * about container whenever a menu item is selected. On a fresh start it selects the first item in
 * code, which runs the same listener and so shows the about page. After a restore it leaves the
 * fragment manager to bring back the fragment that was showing. The toolbar title, back button and
 * layout reach the base layout activity through the overridden hooks.
 */
package com.talrivo.mobile.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrivo.mobile.Fragments.About.AboutFragment;
import com.talrivo.mobile.Fragments.About.FamilyFragment;
import com.talrivo.mobile.Fragments.About.PhilosophyFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.MethodInvoker;

public class AboutActivity extends BaseLayoutActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment fragment;
                if (item.getItemId() == R.id.action_about) {
                    fragment = new AboutFragment();
                } else if (item.getItemId() == R.id.action_philosophy) {
                    fragment = new PhilosophyFragment();
                } else if (item.getItemId() == R.id.action_family) {
                    fragment = new FamilyFragment();
                } else {
                    // Unknown items return false, so the navigation view keeps its current
                    // selection and the container keeps its current fragment.
                    return false;
                }
                // commitAllowingStateLoss lets the swap go through even after state has been
                // saved, at the cost that this change may be lost if the activity is later
                // restored.
                getSupportFragmentManager().beginTransaction().replace(R.id.about_container, fragment).commitAllowingStateLoss();
                return true;
            }
        });

        if (savedInstanceState == null) { // fresh start, not restored from a saved state
            bottomNavigationView.setSelectedItemId(R.id.action_about);
        }
    }

    @Override
    public String getToolbarTitle() {
        return GetLang.strById(R.string.lng_about_pipeliner);
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper tbHelper) {
        tbHelper.addBackButton(new MethodInvoker() {
            @Override
            public void invokeMethod() {
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public int getTabViewPagerContainerId() {
        return 0;
    }
}
