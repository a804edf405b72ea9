/*
 * Shows, as a list, the opportunities behind one entry of a dashboard comparison. onCreate reads
 * the comparison type, title, index and report status from the launching activity's intent.
 * loadData runs the data model query that matches the comparison type and stores the result in
 * items. getItemData, getSectionData, the empty-list check and itemExistsInDB all read items.
 * onResult sets isReloading and disposes the data model, so the next load passes that flag to the
 * query and closes the screen if nothing comes back.
 */
package com.talrivo.mobile.Fragments.Dashboard.OpportunitiesComparison

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.profile.OpportunitySort
import com.talrivo.libpipeliner.services.domain.report.OpportunityReportStatus
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.OpptyPreviewRecyclerViewAdapter
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel
import com.talrivo.mobile.Fragments.BaseFragments.PreviewFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboard.OpportunitiesComparisonItem
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.getDrawableCompat

class OpportunityComparisonFragment : PreviewFragment<DashboardPreviewModel>() {

    //region fields
    lateinit var opportunityReportStatus: OpportunityReportStatus
    /**
     * Stays null until extractParams runs in onCreate, and loadData does nothing while it is null,
     * leaving items as they were.
     */
    var index: Int? = null
    private var comparisonType = OpportunitiesComparisonItem.Companion.ComparisonType.UnDefined
    private var toolBarTitle: String = ""
    var items: Array<Opportunity>? = null
    var isReloading: Boolean = false
    //endregion

    //region overrides
    override fun bindDataProvider() {
        groupedDataProvider?.setData(itemData, sectionData, sectionData)
    }

    override fun getSectionData(): Array<String> {
        // Fake sections are sized by the current item count, so a null items array asks for zero
        // sections.
        return dataModel.getFakeSections(items?.size ?: 0, false)
    }

    override fun loadData(mode: PreviewDataModel.Mode, searchString: String?) {
        if (index != null) {
            // Only these four comparison types map to a query; UnDefined yields null items, and
            // getEmptyListVisibility then returns false, so the empty picture is not shown.
            items = when (comparisonType) {
                OpportunitiesComparisonItem.Companion.ComparisonType.AccountItem -> {
                    dataModel.getOpportunityWithPrimaryAccounts(opportunityReportStatus, index ?: 0, isReloading)
                }
                OpportunitiesComparisonItem.Companion.ComparisonType.AccountClassItem -> {
                    dataModel.getOpportunityWithAccountClass(opportunityReportStatus, index ?: 0, isReloading)
                }
                OpportunitiesComparisonItem.Companion.ComparisonType.OwnerItem -> {
                    dataModel.getOpportunityWithOwner(opportunityReportStatus, index ?: 0, isReloading)
                }
                OpportunitiesComparisonItem.Companion.ComparisonType.SalesUnitItem -> {
                    dataModel.getOpportunityWithSalesUnit(opportunityReportStatus, index ?: 0, isReloading)
                }
                else -> null
            }

            // Data vanished while reloading: close the screen
            if (isReloading && items == null) {
                // Finishes the host activity with result 1 and its launching intent, so the caller
                // learns that the entry no longer exists.
                baseLayoutActivity.finishWithResult(1, lifecycleActivity?.intent)
            }

            // Cleared after a single load, so only the first load after onResult can close the
            // screen.
            isReloading = false
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getItemData(): Array<DisplayableItem>? {
        return items as Array<DisplayableItem>?
    }

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
        toolbarHelper.addBackButton()
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
    }

    override fun getSortBy(): Int {
        return OpportunitySort.Name.value
    }

    override fun getIsIndexBarVisible(): Boolean {
        return false
    }

    override fun createAdapter(): GroupedPreviewRecyclerViewAdapter {
        return OpptyPreviewRecyclerViewAdapter(false)
    }

    override fun setupCustomToolBar() {
        // The shared custom toolbar is hidden; the screen title comes from getDefaultTitle
        // instead.
        customToolbar.visibility = View.GONE
    }
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any load: it sets comparisonType, index and the lateinit
        // opportunityReportStatus, and reading that status earlier would throw.
        extractParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setPadding(0, 0, 0, 0)
        recyclerView.setNestedScrollingEnabled(true)
        sectionIndexer?.setPadding(0, 0, 0, 0)
    }
    //endregion

    //region private
    private fun extractParams() {
        // Each key is read from the host activity's intent, with a fallback value passed alongside
        // it.
        comparisonType = LookupScreenParams.extractValue("OpportunitiesComparisonType", lifecycleActivity?.intent, OpportunitiesComparisonItem.Companion.ComparisonType.UnDefined)
        toolBarTitle = LookupScreenParams.extractValue("title", lifecycleActivity?.intent, "")
        index = LookupScreenParams.extractValue("index", lifecycleActivity?.intent, 0)
        opportunityReportStatus = LookupScreenParams.extractValue("status", lifecycleActivity?.intent, OpportunityReportStatus.Open)
    }
    //endregion

    //region empty pic
    override fun getEmptyListVisibility() = if (items != null) items!!.isEmpty() else false

    override fun getEmptyListDrawable(): Drawable? {
        return context?.getDrawableCompat(comparisonType.emptyScreenDrawableRes)
    }

    override fun getEmptyListText(): String {
        return GetLang.strById(R.string.lng_dashboard_oppty_comp_detail_empty_screen)
    }
    //endregion

    override fun itemExistsInDB(lastId: String?): Boolean {
        // Matches on the opportunity id's uuid; a null items array or no matching entry both give
        // false.
        return items?.firstOrNull { it.id.uuid == lastId } != null
    }

    override fun enabledActivityLocking(): Boolean {
        return false
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The flag is set before the model is disposed and super.onResult runs, so the load that
        // follows sees the reload state.
        isReloading = true
        dataModel.dispose()
        return super.onResult(requestCode, resultCode, data)
    }

    override fun getDefaultTitle(): String {
        // Holds the intent's "title" extra, or an empty string when extractParams has not set one.
        return toolBarTitle
    }

    override fun getModelClass(): Class<DashboardPreviewModel> {
        return DashboardPreviewModel::class.java
    }
}
