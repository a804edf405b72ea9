/*
 * Supplies one dashboard flip card's title, description, icon and front binding. The front's data
 * comes from an opportunity overview strategy built on the same context and model: loadData fills
 * that strategy's model data, and bindFrontView hands the strategy to the view before binding it.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import android.content.Context

import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.Elements.Dashboard.DashboardBusinessOverview
import com.talrivo.mobile.Elements.Dashboard.DefaultWidgetSetting
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DashboardOpportunityOverviewStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

/**
 * Binds the business overview wheel (open, won and lost opportunities of the report); the card has
 * no settings on its back side.
 */
class BusinessOverviewBindStrategy(context: Context, model: DashboardPreviewModel) :
    DashboardFlipCardBindStrategy<DashboardBusinessOverview, DefaultWidgetSetting>(context, model) {

    override val title: CharSequence = GetLang.strById(R.string.lng_dashboard_section_business_overview)
    override val description: CharSequence = GetLang.strById(R.string.lng_dashboard_unweighted_value)
    override val cardIconRes: Int? = R.drawable.icon_totalsum_gray

    /**
     * Created once with the card, so each load refills the same object that the front view is
     * given.
     */
    private val frontData = DashboardOpportunityOverviewStrategy(context, model)

    override fun loadData() {
        frontData.loadModelData()
    }

    override fun bindFrontView(view: DashboardBusinessOverview) {
        view.setOverviewDataStrategy(frontData)
        view.bind()
    }

    override fun setSettingsChanges(view: DefaultWidgetSetting) { }
}
