/*
 * Builds a dashboard widget settings panel in which a TabLayout and a ViewPager show pages that
 * subclasses supply. inflateView must run before onViewInit, because binding is lateinit and
 * onViewInit reads it. The first onViewInit attaches the adapter and the listeners in both
 * directions. Each later call only renames tabs and calls notifyDataSetChanged, which rebuilds
 * every page through getViewInstance.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.talrivo.mobile.UI.TabPager.CustomViewPager
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.DashboardSettingViewpagerLayoutBinding

abstract class TabViewPagerWidgetSettings : DefaultWidgetSetting {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var binding: DashboardSettingViewpagerLayoutBinding

    /**
     * Page count for the adapter; tab count comes separately from tabs.size.
     */
    abstract val viewsCount: Int

    /**
     * Must return a view with no parent, since instantiateItem adds it to the pager.
     */
    abstract fun getViewInstance(position: Int): View

    abstract val tabs: List<SettingsTab>

    override fun inflateView() {
        binding = DashboardSettingViewpagerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onViewInit() {
        super.onViewInit()
        // Moves the selected tab when the user swipes between pages.
        val tabListener = TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout)

        // Reuses the tab at each index and creates one only when the index has none.
        tabs.forEachIndexed { index, it ->
            val tab = binding.tabLayout.getTabAt(index) ?: binding.tabLayout.newTab().also { t -> binding.tabLayout.addTab(t) }
            tab.text = it.name
        }

        // A null adapter marks the first init, so the tab listener is not stacked on repeated
        // calls.
        if (binding.viewPager.adapter == null) binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                binding.viewPager.setCurrentItem(tab?.position ?: 0, true)
                onTabSelect(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        if (binding.viewPager.adapter != null) {
            binding.viewPager.adapter?.notifyDataSetChanged()
        } else {
            with(binding.viewPager) {
                adapter = ViewPagerAdapter()
                // Keeps every page alive, so 3 pages give a limit of 3 and no page is destroyed
                // while swiping.
                offscreenPageLimit = adapter?.count ?: 0
                heightMeasurement = CustomViewPager.HeightMeasurement.Max
                // Removing before adding keeps a single copy of the listener.
                removeOnPageChangeListener(tabListener)
                addOnPageChangeListener(tabListener)
            }
        }
    }

    protected open fun onTabSelect(tab: TabLayout.Tab?) {}

    inner class ViewPagerAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = getViewInstance(position)
            (container as? ViewPager)?.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, objectValue: Any): Boolean {
            // Each page object is its own view, so equality identifies it.
            return view == objectValue as View
        }

        override fun getCount(): Int {
            return viewsCount
        }

        override fun destroyItem(container: ViewGroup, position: Int, objectValue: Any) {
            (container as? ViewPager)?.removeView(objectValue as View)
        }

        override fun getItemPosition(objectValue: Any): Int {
            // Makes notifyDataSetChanged destroy and recreate every page.
            return POSITION_NONE
        }
    }

    class SettingsTab(val textRes: Int) {
        /**
         * Looked up again on each read, so it follows the current language.
         */
        val name: String
            get() = GetLang.strById(textRes)
    }
}
