/*
 * Lookup activity that uses the coordinator lookup layout, hosts the pager in
 * R.id.layout_container and shows no toolbar title. It builds its screen in onCreate and turns off
 * tab scrolling for the opportunity comparison screens and the pipeline detail screen.
 */
package com.talrivo.mobile.Activities

import android.os.Bundle
import com.talrivo.mobile.Core.WindowManager.LookupScreenType.PIPELINE_OVERVIEW_DETAIL
import com.talrivo.mobile.Core.WindowManager.ScreenTab
import com.talrivo.mobile.Core.WindowManager.ScreenType
import com.talrivo.mobile.R

class CustomActivity : BaseLayoutActivity() {

    override fun getContentLayoutId(): Int {
        return R.layout.activity_coordinator_lookup
    }

    override fun getToolbarTitle(): String? {
        return null
    }

    override fun getTabViewPagerContainerId(): Int {
        return R.id.layout_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Models are cleared only on a fresh start; after a restore the kept models are reused.
        showScreen(savedInstanceState == null)
    }

    /**
     * Runs after the pager is attached, so getCurrentTabPager is set here; for the five listed
     * screen ids the tabs stop scrolling.
     */
    override fun onShowFragments(tabs: List<ScreenTab>) {
        val screenID = getScreenID()
        if (screenID == ScreenType.OPPTY_COMPARISON_BY_ACCOUNT.id ||
            screenID == ScreenType.OPPTY_COMPARISON_BY_ACCOUNT_CLASS.id ||
            screenID == ScreenType.OPPTY_COMPARISON_BY_OWNER.id ||
            screenID == ScreenType.OPPTY_COMPARISON_BY_SALES_UNIT.id ||
            screenID == PIPELINE_OVERVIEW_DETAIL.id
        ) {
            getCurrentTabPager()?.setTabScrollable(false)
        }
    }
}
