/*
 * Hosts a tab strip and pager inside a LinearLayout. A subclass supplies the layout and view ids,
 * `init` inflates that layout and builds a `TabViewPagerController` over it, and all later calls
 * delegate to that controller. `init` must run first, since it assigns the lateinit fragment
 * manager and controller that every other member reads. The starting tab comes from the tab list
 * or from the host activity's intent.
 */
package com.talrivo.mobile.UI.TabPager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import com.google.android.material.tabs.TabLayout
import com.talrivo.mobile.Core.WindowManager.ScreenTab
import com.talrivo.mobile.Core.WindowManager.ScreenTabs
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.Utility

abstract class TabViewPager : LinearLayout {

    abstract fun getLayoutId(): Int
    abstract fun getTabLayoutId(): Int
    abstract fun getViewPagerId(): Int

    open lateinit var tabViewPagerController: TabViewPagerController

    protected lateinit var fragmentManager: FragmentManager

    val tabsCount: Int
        get() {
            // A null tab list at either level counts as zero tabs.
            return tabViewPagerController.screenTabs?.screenTabs?.count() ?: 0
        }

    val selectedTabIndex: Int
        get() {
            return tabViewPagerController.selectedItemIndex
        }

    val selectedTabFirstView: View?
        get() {
            return tabViewPagerController.selectedItem
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    open fun init(screenTabs: ScreenTabs, fragmentManager: FragmentManager) {

        this.fragmentManager = fragmentManager

        // Inflation must come before the controller is created, because the controller is built
        // from `rootView` and finds the pager and tab views by id.
        inflate(activity, getLayoutId(), this)
        initTabViewPagerController(screenTabs)

    }

    protected open fun initTabViewPagerController(screenTabs: ScreenTabs) {
        tabViewPagerController =
            TabViewPagerController(rootView, getViewPagerId(), getTabLayoutId())

        // Example: selected flags false, true, true give index 1. With no flag set, `indexOfFirst`
        // yields -1, `takeIf` turns it into null, and the intent fallback decides.
        val firstSelectedIndex = screenTabs.screenTabs.indexOfFirst { it.selected }
            .takeIf { it > -1 }
            ?: extractPreselectedTab()

        tabViewPagerController.firstSelectedTab = firstSelectedIndex
        tabViewPagerController.init(screenTabs, fragmentManager)
    }

    private fun extractPreselectedTab(): Int {
        // An explicit intent extra wins; otherwise `LookupScreenParams.extractValue` is asked,
        // with 0 as the default.
        if (activity?.intent?.hasExtra(PRESELECTED_TAB) == true)
            return activity?.intent?.getIntExtra(PRESELECTED_TAB, 0) ?: 0

        return LookupScreenParams.extractValue(PRESELECTED_TAB, activity.intent, 0)
    }

    fun getViewPager(): CustomViewPager? = tabViewPagerController.view_pager

    fun reAttachCurrentFragment(fragmentClass: Class<*>) {
        Utility.reAttachTargetFragment(null, fragmentManager, fragmentClass)
    }

    /**
     * Matches by exact runtime class, so a subclass of `fragmentClass` does not match; returns the
     * first tab holding such a fragment, or null.
     */
    fun fragmentClassToTabPosition(fragmentClass: Class<*>) : Int? {

        tabViewPagerController.screenTabs?.screenTabs?.forEachIndexed { index: Int, screenTab: ScreenTab ->

            screenTab.fragments.forEach {

                if (it.javaClass == fragmentClass) {
                    // This non-local return leaves the whole function from inside both `forEach`
                    // lambdas.
                    return index;
                }
            }
        }

        return null
    }

    fun selectTab(tabPosition: Int) {
        // An out-of-range position does nothing, since `getTabAt` returns null.
        tabViewPagerController.tabsLayout.getTabAt(tabPosition)?.select()
    }

    fun selectTabByFragmentClass(fragmentClass: Class<*>) {

        //get tab position
        val targetTabPosition = fragmentClassToTabPosition(fragmentClass)

        targetTabPosition?.let { selectTab(it) }

    }

    fun setTabScrollable(scrollable: Boolean = true) {
        tabViewPagerController.tabsLayout.tabMode = if (scrollable) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
    }

    fun setEnableSwipe(swipeEnabled: Boolean = true) {
        tabViewPagerController.view_pager?.swipeEnabled = swipeEnabled
    }

    fun setNewScreenTabs(screenTabs: ScreenTabs?) {
        tabViewPagerController.setScreenTabsAndNotify(screenTabs)
    }

    /**
     * Resolved on first access, from the view's context.
     */
    protected val activity by lazy { Utility.scanForContextActivity(context) }
}
