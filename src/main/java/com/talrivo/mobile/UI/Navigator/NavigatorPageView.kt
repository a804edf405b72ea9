/*
 * Pages through a set of views in a pager with a dot indicator overlaid at the bottom centre. The
 * view listens to its own pager, so each page selection moves the highlighted dot. The pager takes
 * its height from the current page and refreshes the enclosing flip card when that height changes.
 * configure supplies the pages and the starting index, and hides the dots when there are fewer
 * than two pages.
 */
package com.talrivo.mobile.UI.Navigator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.viewpager.widget.ViewPager
import com.talrivo.mobile.Elements.Dashboard.DashboardsViewHelper
import com.talrivo.mobile.UI.TabPager.CustomViewPager
import com.talrivo.mobile.Utils.Utility

open class NavigatorPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val viewPager: CustomViewPager = CustomViewPager(context)
    private val pageControl: NavigatorPageControl = NavigatorPageControl(context)
    /**
     * Resolved on the first height change, since there is no parent during construction; a null
     * result makes the height callback do nothing.
     */
    private val flipCardMainLayout by lazy { DashboardsViewHelper.getFlipCardMainLayout(this) }

    init {
        // Added before the indicator, so the FrameLayout draws the dots on top of the pager.
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        viewPager.addOnPageChangeListener(this)
        viewPager.onHeightChanged = { flipCardMainLayout?.refreshHeight(false) }
        viewPager.heightMeasurement = CustomViewPager.HeightMeasurement.FromCurrentPage
        viewPager.setPadding(0, 0, 0, 0)
        this.addView(
            pageControl, FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
        )
        (pageControl.layoutParams as FrameLayout.LayoutParams).bottomMargin = Utility.dpToPixels(13)

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Only the selected position drives the indicator; the scroll callbacks are left empty.
     */
    override fun onPageSelected(position: Int) {
        pageControl.setCurrentPage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * An empty array clears the adapter and sets zero dots. Otherwise the dot count is set first,
     * then the pager jumps to index without animation. A single page hides the indicator.
     */
    fun configure(index: Int, pages: Array<ViewGroup>) {
        if (pages.isEmpty()) {
            viewPager.adapter = null
            pageControl.setPages(0)
        } else {
            pageControl.setPages(pages.size)
            viewPager.adapter = ViewPagerAdapter(pages)
            viewPager.setCurrentItem(index, false)
        }
        pageControl.isGone = pages.size <= 1
    }
}
