/*
 * Shows a card of the user's activities on three tabbed pages (today, overdue and to-do) in a
 * pager, or a placeholder when there is no data. Each call to configure clears the three reused
 * page containers and refills them through configurePageViews. It then adds a tab and a pager slot
 * only for the pages that received children. Listeners keep the tabs and the pager in step in both
 * directions. The pager takes its height from the current page, and each height change asks the
 * enclosing flip card layout to refresh.
 */
package com.talrivo.mobile.UI.Navigator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import com.google.android.material.tabs.TabLayout
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Navigator.NavigatorNotificationWidgetViewHolder
import com.talrivo.mobile.Adapters.Navigator.NavigatorUpcomingActivityWidgetViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Core.WindowManager.LookupScreenType
import com.talrivo.mobile.Elements.Dashboard.DashboardsViewHelper
import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem
import com.talrivo.mobile.Fragments.Navigator.NavigatorPreviewModel
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.TabPager.CustomViewPager
import com.talrivo.mobile.Utils.Utility

class NavigatorActivitiesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val infoText: TextView
    private val tabLayout: TabLayout
    private val viewPager: CustomViewPager
    private val widgetEmptyScreen: LinearLayout
    /**
     * Looked up on first use, which is the first height change, because during construction the
     * view has no parent yet; a null result makes the height callback do nothing.
     */
    private val flipCardMainLayout by lazy { DashboardsViewHelper.getFlipCardMainLayout(this) }

    /**
     * Three containers indexed by pageToday, pageOverdue and pageTodo; they are reused and emptied
     * on every configure rather than recreated.
     */
    private var pages:Array<LinearLayout> = Array(3) { LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL } }

    init {
        LayoutInflater.from(context).inflate(R.layout.dashboard_open_won_lost_viewpager_layout, this)
        icon = findViewById(R.id.icon)
        infoText = findViewById(R.id.infoText)
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        widgetEmptyScreen = findViewById(R.id.widgetEmptyScreen)

        icon.setImageResource(R.drawable.icon_calendar_emptyscreen_placeholder)
        infoText.setText(R.string.lng_navigator_activities_nothing_selected)

        // Only selection matters here: a tapped tab scrolls the pager with animation, and the
        // reverse direction is wired just below.
        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Swiping the pager selects the matching tab.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        viewPager.onHeightChanged = { flipCardMainLayout?.refreshHeight(false) }
        // Measuring only the current page lets the card grow or shrink per page; onHeightChanged
        // then relays the change to the flip card.
        viewPager.heightMeasurement = CustomViewPager.HeightMeasurement.FromCurrentPage
        viewPager.setPadding(0, 0, 0, 0)
    }

    private fun addEmptyView(layout: LinearLayout, title: Int, description: Int) {
        val emptyView = NavigatorActivitiesEmptyView(context)
        layout.addView(emptyView)
        emptyView.configure(title, description)
    }

    private fun addShowMore(layout: LinearLayout, onClick: () -> Unit) {
        val showMore = NavigatorActivitiesShowMore(context)
        layout.addView(showMore)
        showMore.setOnClick(onClick)
    }

    /**
     * Today rows use the upcoming-activity holder, while overdue and to-do rows use the
     * notification holder. Each holder is bound and its view added at full width. A tap opens the
     * detail for that item, passing the page's whole list.
     */
    private fun addEntities(layout: LinearLayout, items: List<DisplayableItem>, page: Int) {
        for(item in items) {
            val viewHolder = when (page) {
                pageToday -> NavigatorUpcomingActivityWidgetViewHolder(layout)
                else -> NavigatorNotificationWidgetViewHolder(layout)
            } as PreviewViewHolder
            viewHolder.setItem(item)
            viewHolder.bindView()
            val view = viewHolder.view as MultilinePhotoListItem
            layout.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            view.setOnClickListener {
                WindowHelper.openEntityDetail(context, item, items, 0)
            }
        }
    }

    /**
     * The page index comes from the position in results, so the array order must match the page
     * constants. A null result leaves its page empty, and later gives it no tab. An empty list
     * gets the strings at page*2 and page*2+1; for example, overdue (1) uses entries 2 and 3.
     */
    private fun configurePageViews(activities: NavigatorPreviewModel.Activities) {
        val results = arrayOf(activities.today, activities.overdue, activities.todo)
        for ((page, result) in results.withIndex()) {
            if (result == null) continue
            val pageView = pages[page]
            if (result.data.items.isEmpty())
                addEmptyView(pageView, pageEmpty[page * 2], pageEmpty[page * 2 + 1])
            else {
                val items = result.data.items
                addEntities(pageView, items, page)
                // With no show-more row to follow, the last child is the last entity row, and it
                // gets a 4 dp bottom margin.
                if (!result.hasMore) {
                    // small gap below the last entity when there is no "show more" row
                    val entityItem = pageView.getChildAt(pageView.childCount - 1)
                    val lp = entityItem.layoutParams as LinearLayout.LayoutParams
                    lp.bottomMargin = Utility.dpToPx(context, 4)
                    entityItem.layoutParams = lp
                }
            }
            // The show-more row is added even after an empty view if hasMore is set.
            if (result.hasMore) addShowMore(pageView) { showMorePressed(page) }
        }
    }

    private fun createParams(screen: LookupScreenType): LookupScreenParams {
        return LookupScreenParams(
            screen as WindowManager.Screen, null, null, null
        )
    }

    /**
     * Maps a page index to its lookup screen; any other index opens nothing.
     */
    private fun showMorePressed(page: Int) {
        val screen = when(page) {
            pageToday -> LookupScreenType.NAVIGATOR_UPCOMING_ACTIVITIES
            pageOverdue -> LookupScreenType.NAVIGATOR_OVERDUE_ACTIVITIES
            pageTodo -> LookupScreenType.NAVIGATOR_TODO_ACTIVITIES
            else -> null
        }
        screen?.let{ WindowManager.showLookupScreen(context, it, createParams(it)) }
    }

    fun configure(activities: NavigatorPreviewModel.Activities?) {
        // A null model hides the tabs and pager and shows the placeholder. The pages are cleared
        // in both cases, so repeated calls never stack rows.
        tabLayout.isGone = activities == null
        viewPager.isGone = activities == null
        widgetEmptyScreen.isGone = activities != null
        for (page in pages) page.removeAllViews()

        if (activities != null) {
            configurePageViews(activities)

            tabLayout.removeAllTabs()
            var views:Array<View> = arrayOf()
            // Only pages with at least one child get a tab and an adapter slot, so the tab count
            // equals the pager's page count.
            for ((index, page) in pages.withIndex()) {
                if (page.childCount > 0){
                    tabLayout.addTab(tabLayout.newTab().setText(pageTitle[index]))
                    views += page
                }
            }
            viewPager.adapter = ViewPagerAdapter(views)

            // Opens on overdue when today has no items but overdue does; for example, 0 today and
            // 3 overdue starts at index 1. The posted step runs after the current pass and
            // remeasures the pager for that page.
            if (activities.today.data.items.isEmpty() && !activities.overdue.data.items.isEmpty()) {
                viewPager.currentItem = pageOverdue
                post {
                    viewPager.requestLayout();
                    viewPager.onHeightChanged?.invoke()
                }
            }
        } else {
            viewPager.adapter = null
        }
    }
}
