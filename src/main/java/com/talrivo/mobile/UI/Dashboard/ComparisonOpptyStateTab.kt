/*
 * Maps a tab's open, won or lost state to the matching report status and serves a lazily built
 * comparison view as its container. bindContainer hands this tab and four comparison bridges to
 * that view's bind.
 */
package com.talrivo.mobile.UI.Dashboard

import android.content.Context

import com.talrivo.libpipeliner.services.domain.report.OpportunityReportStatus
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.UI.Dashboard.OpenWonLostViewPager.OpptyState

class ComparisonOpptyStateTab(context: Context, opptyState: OpptyState, val model: DashboardPreviewModel, isTabVisible: Boolean) : OpptyStateTab(context, opptyState, isTabVisible) {
    /**
     * The when is used as an expression, so it must cover every OpptyState; adding a state needs a
     * branch here.
     */
    fun getReportStatus(): OpportunityReportStatus {
        return when (opptyState) {
            OpptyState.Open -> OpportunityReportStatus.Open
            OpptyState.Won -> OpportunityReportStatus.Won
            OpptyState.Lost -> OpportunityReportStatus.Lost
        }
    }
    /**
     * Created on the first container read, so every later read returns this same view, tagged
     * with the state's containerTag.
     */
    private val opptyComparisonItem: OpportunitiesComparisonItem by lazy { 
        OpportunitiesComparisonItem(context).apply { this.tag = opptyState.containerTag }
    }
    /**
     * Narrows the inherited container type, so callers such as bindContainer can call bind without
     * casting.
     */
    override val container: OpportunitiesComparisonItem get() {
        return opptyComparisonItem
    }


    fun bindContainer(account: ComparisonModelBridge,
                      accountClass: ComparisonModelBridge,
                      owner: ComparisonModelBridge,
                      salesUnit: ComparisonModelBridge){
        // Bind receives the bridges in account, accountClass, owner, salesUnit order.
        container.bind(this,
            account,
            accountClass,
            owner,
            salesUnit)
    }
}
