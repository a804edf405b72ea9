/*
 * Shows a dashboard health list of entities of type T, split into overdue and on-time sets that
 * subclasses supply through getOverdueEntities and getOnTimeEntities. onCreate reads the health
 * type and the opportunities/activities visibility from the hosting activity's intent, then sets
 * up the tab pager from them. loadData fills items from the matching set. getItemData,
 * getSectionData and getEmptyListVisibility all derive from that one array when the data provider
 * is bound.
 */
package com.talrivo.mobile.Fragments.Dashboard

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel
import com.talrivo.mobile.Fragments.BaseFragments.PreviewFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang

abstract class DashboardHealtFragment<T: AbstractEntity>: PreviewFragment<DashboardPreviewModel>(){
    var healtType:HealthType? = null
    /**
     * Null until loadData runs, and it stays null when healtType is neither Overdue nor OnTime.
     */
    var items  = null as Array<T>?

    var healthOpptiesActivitiesVisibility: HealthOpptiesActivitiesVisibility? = HealthOpptiesActivitiesVisibility.All

    abstract fun getOverdueEntities():Array<T>
    abstract fun getOnTimeEntities():Array<T>

    override fun getDefaultTitle(): String {
        // With no health type, the title ends in a dash followed by an empty string.
        return String.format("%s - %s", GetLang.strById(R.string.lng_dashboard_health_analysis), healtType?.getText() ?: "" )
    }

    override fun getSectionData(): Array<String>? {
        // Section labels come only from the item count; when items is null, a count of zero is
        // passed.
        return getDataModel().getFakeSections(items?.size ?:0, false)
    }

    override fun bindDataProvider() {
        groupedDataProvider?.apply {
            setData(getItemData(), getSectionData(), getSectionData())
        }
    }

    override fun getEmptyListVisibility(): Boolean {
        // Null items give false, so the empty view shows only when a selected set came back with
        // no entries.
        return items?.size == 0
    }

    override fun getIsIndexBarVisible(): Boolean {
        return false
    }

    override fun getModelClass() = DashboardPreviewModel::class.java

    override fun loadData(mode: PreviewDataModel.Mode, searchString: String?) {
        super.loadData(mode, searchString)
        // super.loadData runs first, and the chosen array then replaces any earlier one.
        items = if (healtType == HealthType.Overdue) getOverdueEntities() else if (healtType == HealthType.OnTime) getOnTimeEntities() else null
    }

    @Suppress("UNCHECKED_CAST")
    override fun getItemData(): Array<DisplayableItem>? {
        // Returns the same array viewed as displayable items; no element is converted.
        return items as Array<DisplayableItem>?
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
    }

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
        toolbarHelper.addBackButton()
    }

    override fun setupCustomToolBar() {
        customToolbar.visibility = View.GONE
    }

    private fun extractParams(){
        // Defaults to Overdue when no type is found, and to All for visibility, so every tab
        // branch below has a value to test.
        healtType = LookupScreenParams.extractValue(HEALTH_TYPE, lifecycleActivity?.intent, HealthType.Overdue)
        healthOpptiesActivitiesVisibility = LookupScreenParams.extractValue(HEALTH_OPPTY_ACTIVITY_VISBILITY, lifecycleActivity?.intent, HealthOpptiesActivitiesVisibility.All)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractParams()
        baseLayoutActivity.getCurrentTabPager()?.apply {
            setTabScrollable(false)
            val healthTabsLayout = tabViewPagerController?.tabsLayout
            // Showing one group selects its tab (index 1 for activities, 0 for opportunities) and
            // then hides the tab strip, so the user cannot switch. All keeps the strip visible.
            when(healthOpptiesActivitiesVisibility) {
                HealthOpptiesActivitiesVisibility.Activities -> {
                    healthTabsLayout?.apply {
                        getTabAt(1)?.select()
                        visibility = View.GONE
                    }
                }
                HealthOpptiesActivitiesVisibility.Opportunities -> {
                    healthTabsLayout?.apply {
                        getTabAt(0)?.select()
                        visibility = View.GONE
                    }
                }
                else -> {
                    healthTabsLayout?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.apply {
            // Padding is cleared on both the list and the section index.
            setPadding(0,0,0,0)
            isNestedScrollingEnabled = true
        }
        sectionIndexer?.setPadding(0,0,0,0)
    }

    companion object{
        const val HEALTH_TYPE = "HEALTH_TYPE"
        const val HEALTH_OPPTY_ACTIVITY_VISBILITY = "HEALTH_OPPTY_ACTIVITY_VISBILITY"

        /**
         * Each type holds a string resource that getText resolves through GetLang when called, as
         * the title does.
         */
        enum class HealthType (@StringRes val textRes:Int) {
            Overdue(R.string.lng_dashboard_health_overdue),
            OnTime(R.string.lng_dashboard_health_on_time);

            fun getText():String{
                return GetLang.strById(textRes)
            }
        }

        enum class HealthOpptiesActivitiesVisibility{
            All,
            Activities,
            Opportunities;
        }
    }
}
