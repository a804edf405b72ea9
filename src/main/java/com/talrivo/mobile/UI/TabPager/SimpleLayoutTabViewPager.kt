/*
 * Keeps its parent's tabless behaviour but inflates the plain tab pager layout instead of the
 * coordinator one.
 */
package com.talrivo.mobile.UI.TabPager

import android.content.Context
import android.util.AttributeSet
import com.talrivo.mobile.R

class SimpleLayoutTabViewPager : NoTabsTabViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tab_view_pager
    }

}
