/*
 * Extends the open/won/lost pager so that each comparison tab gets four data bridges, grouped by
 * account, account class, owner and sales unit. bind lets the superclass bind every tab first,
 * then gives each ComparisonOpptyStateTab its bridges; other tab types keep only the base binding.
 * Each bridge holds lambdas that query the tab's model every time they run, so values come from
 * the model at call time, not from a copy made at bind time. An empty-state text and icon are
 * supplied for when there is nothing to show.
 */
package com.talrivo.mobile.UI.Dashboard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getCompatDrawable

class OpportunitiesComparison @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OpenWonLostViewPager(context, attrs, defStyleAttr) {

    override fun bind(opptyStateTabs: Array<OpptyStateTab>) {
        // Base binding runs for all tabs before any bridges are attached, and the type check
        // limits bridge creation to comparison tabs.
        super.bind(opptyStateTabs)

        opptyStateTabs.forEach {
            if (it is ComparisonOpptyStateTab) {
                bindTab(it)
            }
        }
    }

    private fun bindTab(stateTab: ComparisonOpptyStateTab) {
        // The four bridges are passed positionally in the order account, account class, owner,
        // sales unit, so reordering these calls changes which grouping each container slot shows.
        stateTab.bindContainer(
            createAccountBridge(stateTab),
            createAccountClassBridge(stateTab),
            createOwnerBridge(stateTab),
            createSUBridge(stateTab)
        )
    }

    private fun createAccountBridge(stateTab: ComparisonOpptyStateTab): ComparisonModelBridge {
        val model = stateTab.model
        // The status is read once here and captured by allSize and allLastIndex. The index lambdas
        // instead read opportunityReportStatus from the apply receiver scope.
        val reportStatus = stateTab.getReportStatus()

        return ComparisonModelBridge(reportStatus).apply {
            comparisonType = OpportunitiesComparisonItem.Companion.ComparisonType.AccountItem
            allSize = { model.getComparisonByAccount(reportStatus).size }
            // For three account entries, allSize gives 3 and allLastIndex gives 2.
            allLastIndex = { model.getComparisonByAccount(reportStatus).lastIndex }
            // If the list or the entry lookup yields null, the sum falls back to 0.0 and the count
            // falls back to 0, rather than propagating a null.
            opptySumByIndex = { index ->
                model.getComparisonByAccount(opportunityReportStatus)?.get(index)?.sumOfOpportunities ?: 0.0
            }
            opptyCountByIndex = { index ->
                model.getComparisonByAccount(opportunityReportStatus)?.get(index)?.numberOfOpportunities ?: 0
            }
        }
    }

    /**
     * Follows the same pattern as createAccountBridge but queries the account-class grouping.
     */
    private fun createAccountClassBridge(stateTab: ComparisonOpptyStateTab): ComparisonModelBridge {
        val model = stateTab.model
        val reportStatus = stateTab.getReportStatus()

        return ComparisonModelBridge(reportStatus).apply {
            comparisonType = OpportunitiesComparisonItem.Companion.ComparisonType.AccountClassItem
            allSize = { model.getComparisonByAccountClass(reportStatus).size }
            allLastIndex = { model.getComparisonByAccountClass(reportStatus).lastIndex }
            opptySumByIndex = { index ->
                model.getComparisonByAccountClass(opportunityReportStatus)?.get(index)?.sumOfOpportunities ?: 0.0
            }
            opptyCountByIndex = { index ->
                model.getComparisonByAccountClass(opportunityReportStatus)?.get(index)?.numberOfOpportunities ?: 0
            }
        }
    }

    /**
     * Follows the same pattern but queries the owner grouping.
     */
    private fun createOwnerBridge(stateTab: ComparisonOpptyStateTab): ComparisonModelBridge {
        val model = stateTab.model
        val reportStatus = stateTab.getReportStatus()

        return ComparisonModelBridge(reportStatus).apply {
            comparisonType = OpportunitiesComparisonItem.Companion.ComparisonType.OwnerItem
            allSize = { model.getComparisonByOwner(reportStatus).size }
            allLastIndex = { model.getComparisonByOwner(reportStatus).lastIndex }
            opptySumByIndex = { index ->
                model.getComparisonByOwner(opportunityReportStatus)?.get(index)?.sumOfOpportunities ?: 0.0
            }
            opptyCountByIndex = { index ->
                model.getComparisonByOwner(opportunityReportStatus)?.get(index)?.numberOfOpportunities ?: 0
            }
        }
    }

    /**
     * Follows the same pattern but queries the sales-unit grouping.
     */
    private fun createSUBridge(stateTab: ComparisonOpptyStateTab): ComparisonModelBridge {
        val model = stateTab.model
        val reportStatus = stateTab.getReportStatus()

        return ComparisonModelBridge(reportStatus).apply {
            comparisonType = OpportunitiesComparisonItem.Companion.ComparisonType.SalesUnitItem
            allSize = { model.getComparisonBySalesUnit(reportStatus).size }
            allLastIndex = { model.getComparisonBySalesUnit(reportStatus).lastIndex }
            opptySumByIndex = { index ->
                model.getComparisonBySalesUnit(opportunityReportStatus)?.get(index)?.sumOfOpportunities ?: 0.0
            }
            opptyCountByIndex = { index ->
                model.getComparisonBySalesUnit(opportunityReportStatus)?.get(index)?.numberOfOpportunities ?: 0
            }
        }
    }

    override fun getEmptyScreenText(): String {
        // The message comes from GetLang by resource id rather than directly from Android
        // resources.
        return GetLang.strById(R.string.lng_dashboard_no_oppty_to_display)
    }

    override fun getEmptyScreenIcon(): Drawable? {
        // Returns null when context is null; otherwise it loads the gray comparison icon through
        // getCompatDrawable.
        return context?.getCompatDrawable(R.drawable.icon_opportunity_comparison_gray)
    }
}
