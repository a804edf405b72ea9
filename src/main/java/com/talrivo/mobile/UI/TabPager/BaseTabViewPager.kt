/*
 * Hosts tabs inside a coordinator layout with a collapsible app bar, a nested scroll view and a
 * swipe-to-refresh wrapper. init first runs the parent setup, then looks up these views in the
 * inflated layout and keeps them for subclasses. A private flag links refresh to the app bar: when
 * the flag is on, a listener allows refresh only while the bar is fully expanded.
 */
package com.talrivo.mobile.UI.TabPager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.CoordinatorLayoutCustom
import com.talrivo.mobile.UI.CustomAppBarLayout
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView
import com.talrivo.mobile.UI.SwipeToRefresh

open class BaseTabViewPager : TabViewPager {
    var appbar: CustomAppBarLayout? = null
    var mainContent: CoordinatorLayoutCustom? = null
    var scrollNested: CustomNestedScrollView? = null
    var swipeToRefreshBase: SwipeToRefresh? = null
    var collapsing_toolbar: CollapsingToolbarLayout? = null
    /**
     * Each assignment first detaches the app bar listener, so the listener is attached at most
     * once and is gone after a false value; refresh is switched on or off to match.
     */
    private var enabledBaseSwipeToRefresh: Boolean = false
        private set(value) {
            field = value
            appbar?.onStateChangeListener = null
            swipeToRefreshBase?.isEnabled = value
            if (value) {
                appbar?.onStateChangeListener = defaultOnStateChangeListener
            }
        }

    private val defaultOnStateChangeListener = object : CustomAppBarLayout.OnStateChangeListener {
        override fun onStateChange(toolbarChange: CustomAppBarLayout.State) {
            // Pull-to-refresh works only with the bar fully expanded; any other state turns it
            // off.
            swipeToRefreshBase?.isEnabled = toolbarChange == CustomAppBarLayout.State.EXPANDED
        }

        override fun onStartExpand() {

        }

        override fun onStartCollapse() {

        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Subclasses override these ids to swap the layout, and the pager and tab layout ids must
     * exist in whichever layout is returned.
     */
    override fun getLayoutId(): Int {
        return R.layout.tab_view_pager_coordinator
    }

    override fun getViewPagerId(): Int {
        return R.id.view_pager
    }

    override fun getTabLayoutId(): Int {
        return R.id.tab_layout
    }

    override fun init(screenTabs: WindowManager.ScreenTabs, fragmentManager: FragmentManager) {
        super.init(screenTabs, fragmentManager)
        mainContent = findViewById(R.id.main_content)
        scrollNested = findViewById(R.id.scrollNested)

        // The cast gives null if the view is missing or of another type, so later appbar calls do
        // nothing.
        appbar = findViewById<View>(R.id.appbar) as? CustomAppBarLayout
        swipeToRefreshBase = findViewById(R.id.swipeToRefreshBase)
        collapsing_toolbar = findViewById(R.id.collapsing_toolbar)
        // Runs after the views are found, so the setter disables refresh and leaves the app bar
        // with no listener.
        enabledBaseSwipeToRefresh = false
    }
}
