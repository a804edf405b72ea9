/*
 * The base pager for screens without tabs: after the base init it disables swiping and hides the
 * tab layout, so pages cannot be changed by swiping or by tabs.
 */
package com.talrivo.mobile.UI.TabPager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentManager
import com.talrivo.mobile.Core.WindowManager

open class NoTabsTabViewPager : BaseTabViewPager {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun init(screenTabs: WindowManager.ScreenTabs, fragmentManager: FragmentManager) {
        super.init(screenTabs, fragmentManager)
        setEnableSwipe(false)
        // GONE rather than INVISIBLE, so the tab layout takes no space.
        tabViewPagerController.tabsLayout.visibility = View.GONE
    }

}
