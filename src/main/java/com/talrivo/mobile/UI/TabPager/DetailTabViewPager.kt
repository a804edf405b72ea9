/*
 * A detail variant with its own layout. After the base init, it links the pager to the app bar for
 * touch handling and keeps every tab page alive offscreen.
 */
package com.talrivo.mobile.UI.TabPager

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.R

class DetailTabViewPager : BaseTabViewPager {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun getLayoutId(): Int {
        return R.layout.tab_pager_coordinator_simple_detail
    }

    override fun getViewPagerId(): Int {
        return R.id.view_pager
    }

    override fun getTabLayoutId(): Int {
        return R.id.tab_layout
    }

    override fun init(screenTabs: WindowManager.ScreenTabs, fragmentManager: FragmentManager) {
        super.init(screenTabs, fragmentManager)
        // During a drag on the pager, the app bar is asked not to intercept, so horizontal swipes
        // are not taken by it.
        getViewPager()?.parentViewToIntercept = appbar
        setupAppBar()
        // The offscreen limit equals the tab count, so no tab page is destroyed when the user
        // moves away from it.
        tabViewPagerController.view_pager?.offscreenPageLimit = screenTabs.screenTabs.size
    }

    private fun setupAppBar() {
    }

    fun refreshViewHeightOnScreenRotate() {
        findViewById<Toolbar>(R.id.main_toolbar)?.postDelayed({
        }, 250)
    }
}
