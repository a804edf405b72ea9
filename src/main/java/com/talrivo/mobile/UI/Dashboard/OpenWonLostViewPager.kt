/*
 * An abstract panel that shows one pager page per visible Open, Won or Lost tab, with a TabLayout
 * kept in step in both directions, or an empty-screen widget when no tab is visible. Subclasses
 * provide the empty text and icon and call bind with the tabs. bind stores them and runs
 * initialize, which rebuilds the tab strip and then either creates the adapter once or refreshes
 * it. Pages are the tabs' own container views, filtered by visibility, so page positions and tab
 * positions line up.
 */
package com.talrivo.mobile.UI.Dashboard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.TabPager.CustomViewPager
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.DashboardOpenWonLostViewpagerLayoutBinding

abstract class OpenWonLostViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        DashboardOpenWonLostViewpagerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts empty, which makes the empty screen count as visible until bind is called.
     */
    var opptyStateTabs: Array<OpptyStateTab> = arrayOf()

    enum class OpptyState {
        Open,
        Won,
        Lost;

        fun getName(): String = GetLang.strById(
            when (this) {
                Open -> R.string.lng_dashboard_open
                Won -> R.string.lng_dashboard_won
                Lost -> R.string.lng_dashboard_lost
            }
        )

        // Each state has its own fixed tag, and the three tags are distinct.
        val containerTag: String
            get() = when (this) {
                Open -> "openOpptiesBarContainer"
                Won -> "wonOpptiesBarContainer"
                Lost -> "lostOpptiesBarContainer"
            }
    }

    abstract fun getEmptyScreenText(): String

    abstract fun getEmptyScreenIcon(): Drawable?

    protected open fun isEmptyScreenVisible() =
        opptyStateTabs.all { !it.isTabVisible }

    /**
     * This is the adapter's page count. For example, Open and Lost visible with Won hidden gives
     * 2, and getViewInstance maps position 1 to Lost.
     */
    open protected fun getViewsCount(): Int =
        opptyStateTabs.filter { it.isTabVisible }.count()

    val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Clicking a tab scrolls the pager smoothly, and a null tab falls back to page 0.
            binding.viewPager?.setCurrentItem(tab?.position ?: 0, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    protected open fun getViewInstance(position: Int): View =
        opptyStateTabs.filter { it.isTabVisible }[position].container

    protected fun initialize() {
        val visibility =
            if (isEmptyScreenVisible())
                // INVISIBLE keeps the pager and tabs in the layout while the empty widget is shown
                // over them.
                View.INVISIBLE
            else
                View.VISIBLE

        binding.viewPager?.visibility = visibility
        binding.tabLayout?.visibility = visibility

        bindEmptyScreen()

        binding.widgetEmptyScreen.root.visibility =
            if (visibility == View.INVISIBLE)
                View.VISIBLE
            else
                View.GONE

        // Detached while rebuilding, because adding the first tab selects it, and that would
        // otherwise scroll the pager back to page 0.
        binding.tabLayout?.removeOnTabSelectedListener(onTabSelectedListener)

        binding.tabLayout.removeAllTabs()

        opptyStateTabs.filter { it.isTabVisible }.forEach {
            binding.tabLayout.newTab().apply {
                text = it.opptyState.getName()
            }.also {
                binding.tabLayout.addTab(it)
            }
        }

        binding.tabLayout?.addOnTabSelectedListener(onTabSelectedListener)

        // On later binds, notifyDataSetChanged together with POSITION_NONE rebuilds every page
        // from the new visible tabs.
        if (binding.viewPager?.adapter != null) {
            binding.viewPager?.adapter?.notifyDataSetChanged()
        } else {
            binding.viewPager?.adapter = ViewPagerAdapter()

            // This is taken from the page count at first creation only, so all the pages built
            // then stay alive.
            binding.viewPager?.offscreenPageLimit = binding.viewPager?.adapter?.count ?: 0

            binding.viewPager?.heightMeasurement = CustomViewPager.HeightMeasurement.Max

            // Removing before adding means the listener is never registered twice.
            binding.viewPager?.removeOnPageChangeListener(pageChangeListener)

            binding.viewPager?.addOnPageChangeListener(pageChangeListener)
        }

        // Rebuilt tabs start on the first tab, so select the tab of the page the pager shows.
        binding.viewPager?.currentItem?.let { binding.tabLayout?.getTabAt(it)?.select() }
    }

    protected open fun bindEmptyScreen() {
        binding.widgetEmptyScreen.apply {
            icon.apply {
                setImageDrawable(getEmptyScreenIcon())
            }

            infoText.apply {
                text = getEmptyScreenText()
            }
        }
    }

    open fun bind(opptyStateTabs: Array<OpptyStateTab>) {
        this.opptyStateTabs = opptyStateTabs
        initialize()
    }

    /**
     * Swiping the pager moves the tab selection; it depends on binding being initialized above it.
     */
    val pageChangeListener = TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout)

    inner class ViewPagerAdapter : PagerAdapter() {
        override fun getCount() = getViewsCount()

        // Each page key is the page's View itself, as returned by instantiateItem.
        override fun isViewFromObject(v: View, obj: Any) = v == obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            getViewInstance(position).also { (container as? ViewPager)?.addView(it) }

        // The removed container stays owned by its tab and can be added again by a later
        // instantiateItem.
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            (container as? ViewPager)?.removeView(item as View)
        }

        override fun getItemPosition(`object`: Any): Int {
            // Every page is reported as gone, so a data change destroys and re-creates all pages,
            // including those whose tab was hidden or shown.
            return POSITION_NONE
        }
    }
}
