/*
 * Builds the opportunity comparison card from three separate DashboardPreviewModel instances, one
 * each for Open, Won and Lost. loadData creates all three and, for each status enabled in
 * settings, runs the account, account-class, owner and sales-unit comparison queries on that
 * status's model. bindFrontView wraps each non-null model in a ComparisonOpptyStateTab together
 * with its show flag, so loadData must run first or the view gets an empty array. The show flags
 * are read live from model.opportunitiesComparisonSettings, which setSettingsChanges updates from
 * the back view's checkboxes.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import android.content.Context

import com.talrivo.libpipeliner.services.domain.report.OpportunityReportStatus
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.Elements.Dashboard.OpptiesComparisonWidgetSettings
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboard.ComparisonOpptyStateTab
import com.talrivo.mobile.UI.Dashboard.OpenWonLostViewPager
import com.talrivo.mobile.UI.Dashboard.OpportunitiesComparison
import com.talrivo.mobile.UI.Dashboard.OpptyStateTab
import com.talrivo.mobile.Utils.GetLang

class OpptiesComparisonBindStrategy(context: Context, model: DashboardPreviewModel) : DashboardFlipCardBindStrategy<OpportunitiesComparison, OpptiesComparisonWidgetSettings>(context, model) {
    override val title: CharSequence = GetLang.strById(R.string.lng_dashboard_oppty_comparison_title)
    override val description: CharSequence? = GetLang.strById(R.string.lng_dashboard_unweighted_value)
    override fun bindFrontView(view: OpportunitiesComparison) {
        val list: MutableList<OpptyStateTab> = ArrayList()
        // After loadData all three models are non-null, so three tabs are built even for hidden
        // statuses; a hidden tab differs only by its false flag and a model whose queries were
        // skipped.
        if (openModel != null) {
            list.add(ComparisonOpptyStateTab(context, OpenWonLostViewPager.OpptyState.Open, openModel!!, showOpen))
        }
        if (wonModel != null) {
            list.add(ComparisonOpptyStateTab(context, OpenWonLostViewPager.OpptyState.Won, wonModel!!, showWon))
        }
        if (lostModel != null) {
            list.add(ComparisonOpptyStateTab(context, OpenWonLostViewPager.OpptyState.Lost, lostModel!!, showLost))
        }
        val newList = list.toTypedArray()
        view.bind(newList)
    }

    override fun setSettingsChanges(view: OpptiesComparisonWidgetSettings) {
        val settings = model.opportunitiesComparisonSettings
        settings.LostOpportunities =  view.lostIsChecked
        settings.openOpportunities = view.openIsChecked
        settings.wonOpportunities = view.wonIsChecked
        // Assigns the edited settings back through the model property, so its setter runs even if
        // the getter returned a copy.
        model.opportunitiesComparisonSettings = settings
    }

    override fun bindBackView(view: OpptiesComparisonWidgetSettings) {
        super.bindBackView(view)
        // Argument order here is won, open, lost, which differs from the tab order on the front.
        view.bind(showWon, showOpen, showLost, -1)
    }

    override val cardIconRes: Int? = R.drawable.icon_opportunity_comparison_gray

    override fun loadData() {
        // Each call replaces the previous models with fresh ones, so data from an earlier load is
        // never mixed in.
        openModel = DashboardPreviewModel(context)
        wonModel = DashboardPreviewModel(context)
        lostModel = DashboardPreviewModel(context)
        // The show flags are read at call time, so a status enabled after this load has no data
        // until loadData runs again.
        if (showOpen) {
            openModel!!.getComparisonByAccount(OpportunityReportStatus.Open)
            openModel!!.getComparisonByAccountClass(OpportunityReportStatus.Open)
            openModel!!.getComparisonByOwner(OpportunityReportStatus.Open)
            openModel!!.getComparisonBySalesUnit(OpportunityReportStatus.Open)
        }
        if (showWon) {
            wonModel!!.getComparisonByAccount(OpportunityReportStatus.Won)
            wonModel!!.getComparisonByAccountClass(OpportunityReportStatus.Won)
            wonModel!!.getComparisonByOwner(OpportunityReportStatus.Won)
            wonModel!!.getComparisonBySalesUnit(OpportunityReportStatus.Won)
        }
        if (showLost) {
            lostModel!!.getComparisonByAccount(OpportunityReportStatus.Lost)
            lostModel!!.getComparisonByAccountClass(OpportunityReportStatus.Lost)
            lostModel!!.getComparisonByOwner(OpportunityReportStatus.Lost)
            lostModel!!.getComparisonBySalesUnit(OpportunityReportStatus.Lost)
        }
    }

    var openModel: DashboardPreviewModel? = null
    var wonModel: DashboardPreviewModel? = null
    var lostModel: DashboardPreviewModel? = null

    /**
     * Getters re-read the model on every access, so they follow the latest saved settings rather
     * than a snapshot.
     */
    val showLost: Boolean
        get() = model.opportunitiesComparisonSettings.LostOpportunities

    val showWon: Boolean
        get() = model.opportunitiesComparisonSettings.wonOpportunities

    val showOpen: Boolean
        get() = model.opportunitiesComparisonSettings.openOpportunities

}
