/*
 * Builds a swipeable pager and its tab strip from a ScreenTabs model and keeps the two in step.
 * init must run first: it finds both views in the host view and installs an adapter that serves
 * the first fragment of each screen tab. It also adds a page listener that locks every fragment
 * while a swipe is in progress and unlocks and notifies them once the pager is idle, plus a tab
 * listener that moves the pager and restyles the tab views. Tab views are inflated and filled
 * according to the tab settings type, and screenTabs is the shared model read by the adapter,
 * title lookup and icon swapping.
 */
package com.talrivo.mobile.UI.TabPager

import android.animation.Animator
import android.content.Context
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE
import com.google.android.material.tabs.TabLayout
import com.talrivo.mobile.Core.AppSettings
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Core.WindowManager.ScreenTab
import com.talrivo.mobile.Core.WindowManager.ScreenTabs
import com.talrivo.mobile.Fragments.BaseFragments.FilterIconTabFragment
import com.talrivo.mobile.Fragments.BaseFragments.IconTabFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.AnimationHelper
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.lock

/**
 * The host view must contain both the pager id and the tab layout id, because init looks them up
 * there.
 */
open class TabViewPagerController(private val view: View, private val viewPagerId: Int, private val tabLayoutId: Int) {
    lateinit var tabsLayout: TabLayout
    var view_pager: CustomViewPager? = null
    var screenTabs: WindowManager.ScreenTabs? = null
    private var context: Context = view.context
    /**
     * Read once, on first access, from the global settings; a later change to the setting is not
     * seen by an existing controller.
     */
    private val tabSettings: AppSettings.TabSettingsType? by lazy { Initializer.getInstance().globalModel.uptimeSettingsRepo.tabSettings }

    /**
     * tabsLayout is lateinit, so reading this before init throws.
     */
    val selectedItemIndex: Int get() = tabsLayout.selectedTabPosition
    /**
     * Takes the pager's child at the selected tab index; null when there is no pager or no child
     * at that index.
     */
    val selectedItem: View? get() = view_pager?.getChildAt(selectedItemIndex)
    /**
     * Must be set before init, which selects this index; if no tab exists there, getTabAt gives
     * null and nothing is selected.
     */
    var firstSelectedTab: Int = 0

    fun init(screenTabs: ScreenTabs, fragmentManager: FragmentManager) {
        this.screenTabs = screenTabs
        this.view_pager = view.findViewById(viewPagerId)
        this.tabsLayout = view.findViewById(tabLayoutId)

        view_pager?.adapter = getFragmentStatePagerAdapter(fragmentManager)

        // One fragment list per screen tab, in tab order, so the outer index equals the tab
        // position.
        val list = screenTabs.screenTabs.map { it.fragments }
        // Stays null until the first posted tab selection runs, and doubles as the first-time
        // flag.
        var currentTabPosition: Int? = null

        val pageChangeListener = object : TabLayout.TabLayoutOnPageChangeListener(tabsLayout) {
            // Starts null, so the first idle state with a known tab counts as a new selection.
            private var prevPosition: Int? = null
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                // Dragging and settling both lock every fragment of every tab.
                if (state != SCROLL_STATE_IDLE) {
                    list.flatten().forEach {
                        it.lock(true)
                    }
                } else if (state == SCROLL_STATE_IDLE) {
                    // For example, prev 1 and current 2 notifies; a second idle on tab 2 only
                    // unlocks.
                    val selected = prevPosition != currentTabPosition
                    list.forEachIndexed { i, fragments ->
                        fragments.forEachIndexed { i2, it ->
                            it.lock(false)
                            if (selected) try {
                                // The first argument is true only for the first fragment of the
                                // current tab; each fragment has its own try, so one failure does
                                // not stop the rest.
                                it.onTabSelect(i == currentTabPosition && i2 == 0, i)
                            } catch (t: Throwable) {
                                Log.e("TabViewPager", t.toString())
                            }
                        }
                    }
                    prevPosition = currentTabPosition

                }
            }
        }

        view_pager?.removeOnPageChangeListener(pageChangeListener)
        view_pager?.addOnPageChangeListener(pageChangeListener)

        val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                Log.d("TabViewPager", "Tab selected: " + tab.position)
                view_pager?.setCurrentItem(tab.position, true)
                // Posted to run after the scroll request; on the first selection an idle state is
                // simulated so fragments are unlocked and notified even if the pager does not
                // scroll.
                view_pager?.post {
                    val firstTime = currentTabPosition == null
                    currentTabPosition = tab.position
                    if (firstTime) {
                        pageChangeListener.onPageScrollStateChanged(SCROLL_STATE_IDLE)
                    }
                }

                // Posted so the custom tab views exist before they are restyled; tabs in text mode
                // are left as they are.
                tabsLayout.post {
                    screenTabs.screenTabs.forEachIndexed { i, _ ->
                        val isCurrent = i == tab.position

                        when (tabSettings) {
                            AppSettings.TabSettingsType.IconAndText -> changeIconAlpha(i, isCurrent)
                            AppSettings.TabSettingsType.Icon -> changeTextToIcon(i, isCurrent)
                            else -> {}
                        }
                    }
                }


            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
        tabsLayout.removeOnTabSelectedListener(onTabSelectedListener)
        tabsLayout.addOnTabSelectedListener(onTabSelectedListener)


        // Tabs are added unselected, so onTabSelected fires only through the explicit select
        // below.
        screenTabs.screenTabs.forEachIndexed { i, tab ->
            val newTab = tabsLayout.newTab().setCustomView(createTabView())
            val customView = newTab.customView
            setupTabView(i, customView, tab)
            tabsLayout.addTab(newTab, false)
        }
        // Selecting here runs the tab listener, which moves the pager and starts the first
        // notification.
        tabsLayout.getTabAt(firstSelectedTab)?.select()

        // With zero or one tab the strip is hidden.
        tabsLayout.visibility = if (tabsLayout.tabCount > 1) VISIBLE else GONE

    }

    /**
     * Only Icon uses the icon layout; IconAndText, text and a null setting all use the text and
     * icon layout.
     */
    private fun getTabTextStyle(): Int {
        return when (tabSettings) {
            AppSettings.TabSettingsType.Icon -> R.layout.tab_pager_icon_item
            else -> R.layout.tab_pager_text_icon_item
        }
    }


    private fun createTabView(): View {
        // Inflated with no parent, so the root's layout params are not applied here.
        return LayoutInflater.from(context).inflate(getTabTextStyle(), null, false)
    }


    /**
     * A null setting falls through to the text setup.
     */
    private fun setupTabView(i: Int, view: View?, screenTab: ScreenTab) {
        when (tabSettings) {
            AppSettings.TabSettingsType.Icon -> setupIconTabView(i, view, screenTab)
            AppSettings.TabSettingsType.IconAndText -> setupIconAndTextTabView(i, view, screenTab)
            else -> setupTextTabView(i, view, screenTab)
        }
    }


    /**
     * The icon shows only when the tab's first fragment is an IconTabFragment and starts dimmed to
     * unselectIconAlpha; the filter dot starts gray until setFilterIconState changes it.
     */
    protected fun setupIconAndTextTabView(i: Int, view: View?, screenTab: ScreenTab) {
        val pagerText = view?.findViewById<TextView>(R.id.text)
        pagerText?.text = tryGetTitle(i)

        val pagerIcon = view?.findViewById<ImageView>(R.id.icon)
        val pagerFilterIndicator = view?.findViewById<ImageView>(R.id.filterStatusIcon)

        pagerIcon?.alpha = unselectIconAlpha
        pagerIcon?.visibility = View.GONE
        pagerText?.visibility = View.VISIBLE
        pagerFilterIndicator?.visibility = View.GONE

        val fragment = screenTab.fragments.firstOrNull()
        if (fragment is IconTabFragment) {
            pagerIcon?.visibility = View.VISIBLE
            fragment.iconResourceId?.let {
                val filter = Utility.createTintedDrawableCompat(context, it, android.R.color.white)
                pagerIcon?.setImageDrawable(filter)
            }
        }
        if (fragment is FilterIconTabFragment) {
            pagerFilterIndicator?.visibility = View.VISIBLE
            pagerFilterIndicator?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.filter_circle_gray))
        }
    }


    /**
     * Text is always shown and the icon always hidden; only a FilterIconTabFragment adds the gray
     * filter dot.
     */
    protected fun setupTextTabView(i: Int, view: View?, screenTab: ScreenTab) {
        val pagerText = view?.findViewById<TextView>(R.id.text)
        pagerText?.text = tryGetTitle(i)

        val pagerIcon = view?.findViewById<ImageView>(R.id.icon)
        val pagerFilterIndicator = view?.findViewById<ImageView>(R.id.filterStatusIcon)

        pagerIcon?.alpha = unselectIconAlpha
        pagerIcon?.visibility = View.GONE
        pagerText?.visibility = View.VISIBLE
        pagerFilterIndicator?.visibility = View.GONE

        val fragment = screenTab.fragments.firstOrNull()
        if (fragment is FilterIconTabFragment) {
            pagerFilterIndicator?.visibility = View.VISIBLE
            pagerFilterIndicator?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.filter_circle_gray))
        }
    }


    /**
     * Text stays visible only when the first fragment is neither an IconTabFragment nor a
     * FilterIconTabFragment; the icon view is visible even without a drawable.
     */
    protected fun setupIconTabView(i: Int, view: View?, screenTab: ScreenTab) {
        val pagerText = view?.findViewById<TextView>(R.id.text)
        pagerText?.text = tryGetTitle(i)

        val pagerIcon = view?.findViewById<ImageView>(R.id.icon)
        val pagerFilterIndicator = view?.findViewById<ImageView>(R.id.filterStatusIcon)

        pagerIcon?.alpha = unselectIconAlpha
        pagerIcon?.visibility = View.VISIBLE
        pagerText?.visibility = View.VISIBLE
        pagerFilterIndicator?.visibility = View.GONE

        val fragment = screenTab.fragments.firstOrNull()
        if (fragment is IconTabFragment) {
            pagerText?.visibility = View.GONE
            fragment.iconResourceId?.let {
                val filter = Utility.createTintedDrawableCompat(context, it, android.R.color.white)
                pagerIcon?.setImageDrawable(filter)
            }
        }
        if (fragment is FilterIconTabFragment) {
            pagerText?.visibility = View.GONE
            pagerFilterIndicator?.visibility = View.VISIBLE
            pagerFilterIndicator?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.filter_circle_gray))
        }
    }


    /**
     * Applies the color state list to the text and as the icon tint; does nothing when the index
     * has no tab or custom view.
     */
    fun setTabColor(tabIndex: Int, colorStateId: Int) {
        tabsLayout.getTabAt(tabIndex)?.customView?.let { customView ->
            val colorStateList = ContextCompat.getColorStateList(context, colorStateId)
            customView.findViewById<TextView?>(R.id.text)?.setTextColor(colorStateList)
            customView.findViewById<ImageView?>(R.id.icon)?.let { ImageViewCompat.setImageTintList(it, colorStateList) }
        }
    }

    /**
     * Green marks an active filter, gray an inactive one.
     */
    fun setFilterIconState(tabIndex: Int, isEnabled: Boolean) {
        val resourceId = if (isEnabled) R.drawable.filter_circle_green else R.drawable.filter_circle_gray
        tabsLayout.getTabAt(tabIndex)?.customView?.let { customView ->
            customView.findViewById<ImageView?>(R.id.filterStatusIcon)?.setImageDrawable(ContextCompat.getDrawable(context, resourceId))
        }
    }

    private val unselectIconAlpha = .7f


    /**
     * Used only for IconAndText tabs, where the icon fades between 0.7 and full opacity.
     */
    private fun changeIconAlpha(tabIndex: Int, isCurrent: Boolean) {
        tabsLayout.getTabAt(tabIndex)?.customView?.let { customView ->
            val image = customView.findViewById<ImageView>(R.id.icon)
            // An Animator kept in the icon's tag is ended before a new fade starts, so two fades
            // do not run on the same view.
            val tag = image.tag
            if (tag is Animator) {
                (image.tag as? Animator)?.end()

            }

            if (isCurrent) AnimationHelper.fadeIn(image, 250, to = 1f)
            else {
                // Fades over 250 ms from the icon's current alpha, so an interrupted fade-in
                // continues down from where it stopped.
                AnimationHelper.fadeOut(image, 250, from = image.alpha, to = unselectIconAlpha)
            }

        }
    }

    /**
     * Only tabs whose first fragment is an IconTabFragment change: with three such tabs and tab 1
     * selected, tab 1 shows its text and tabs 0 and 2 show their icons.
     */
    private fun changeTextToIcon(tabIndex: Int, isCurrent: Boolean) {
        // get throws when tabIndex is past the end of the list.
        val screenTab = screenTabs?.screenTabs?.get(tabIndex)
        val fragment = screenTab?.fragments?.firstOrNull()
        if (fragment !is IconTabFragment)
            return

        tabsLayout.getTabAt(tabIndex)?.customView?.let { customView ->
            val imageVisibility = if (isCurrent) View.GONE else VISIBLE
            val textVisibility = if (isCurrent) VISIBLE else View.GONE

            val image = customView.findViewById<ImageView>(R.id.icon)
            val text = customView.findViewById<TextView>(R.id.text)

            text?.visibility = textVisibility
            // Alpha is set together with visibility so the view shown is fully opaque and the
            // hidden one fully transparent.
            text?.alpha = if (isCurrent) 1f else 0f

            image?.visibility = imageVisibility
            image?.alpha = if (isCurrent) 0f else 1f

        }
    }


    /**
     * A null fragment or null title hits the !! and is caught, so the tab gets a null title.
     */
    private fun tryGetTitle(i: Int): String? {
        val fragment = screenTabs?.screenTabs?.get(i)?.fragments?.firstOrNull()
        return try {
            fragment?.getTabTitle(i)!!.uppercase()
        } catch (e: Exception) {
            Log.d("tabPager", "tryGetTitle: $e, $fragment")
            null
        }
    }

    private fun getFragmentStatePagerAdapter(fm: FragmentManager): FragmentStatePagerAdapter {
        return SwipeFragmentStatePagerAdapter(fm)
    }

    /**
     * Refreshes the pager pages only; the tab strip keeps the tabs built in init.
     */
    fun setScreenTabsAndNotify(screenTabs: ScreenTabs?) {
        this.screenTabs = screenTabs
        view_pager?.adapter?.notifyDataSetChanged()
    }


    /**
     * Inner, so every call reads the controller's current screenTabs.
     */
    open inner class SwipeFragmentStatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(i: Int): Fragment {
            Log.d("TabViewPager", "getItem: $i")
            // A blank Fragment stands in when the screen tab has no fragments.
            return screenTabs?.screenTabs?.get(i)?.fragments?.firstOrNull() ?: Fragment()
        }

        override fun getCount(): Int {
            // With no model the pager has zero pages.
            return screenTabs?.screenTabs?.size ?: 0
        }

        override fun getPageTitle(position: Int): CharSequence {
            val fragment = screenTabs?.screenTabs?.get(position)?.fragments?.firstOrNull()

            // Throws a NullPointerException when the tab has no fragment or the fragment has a
            // null title.
            return fragment?.title?.uppercase()!!
        }


        override fun saveState(): Parcelable? {
            // Saves no adapter state
            return null
        }
    }


}
