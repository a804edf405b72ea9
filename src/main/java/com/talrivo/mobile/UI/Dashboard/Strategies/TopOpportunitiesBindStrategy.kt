/*
 * Drives the top opportunities card. The back settings view toggles the open, won and lost groups
 * and picks a count, and these are written into model.topOpporunitiesSettings. loadData then asks
 * the model for each enabled group, and the front bar chart gets one tab per state. Every show and
 * count getter reads the model's settings afresh, so setSettingsChanges must run before loadData
 * for new choices to change what is fetched.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import android.content.Context

import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.Elements.Dashboard.TopOpportunitiesWidgetSettings
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboard.OpenWonLostViewPager
import com.talrivo.mobile.UI.Dashboard.OpptyStateTab
import com.talrivo.mobile.UI.Dashboard.TopOpportunitiesBarChart
import com.talrivo.mobile.UI.Dashboard.TopOpptyStateTab
import com.talrivo.mobile.Utils.GetLang

class TopOpportunitiesBindStrategy(
    context: Context,
    model: DashboardPreviewModel
) : DashboardFlipCardBindStrategy<TopOpportunitiesBarChart, TopOpportunitiesWidgetSettings>(context, model) {

    override val title: CharSequence = GetLang.strById(R.string.lng_dashboard_section_top_oppties)
    override val description: CharSequence? = null
    override val cardIconRes: Int? = R.drawable.icon_wonstage_gold

    /**
     * Copies the three group checkboxes and the selected count from the view into the model's
     * settings object. It assigns the object back to the model, then clears the model's top
     * opportunity lists before any reload.
     */
    override fun setSettingsChanges(view: TopOpportunitiesWidgetSettings) {
        val opporunitiesSettings = model.topOpporunitiesSettings
        opporunitiesSettings.LostOpportunities = view.lostIsChecked
        opporunitiesSettings.openOpportunities = view.openIsChecked
        opporunitiesSettings.wonOpportunities = view.wonIsChecked
        opporunitiesSettings.numberOfOpportunities = view.numberOfOpptiesSelected
        model.topOpporunitiesSettings = opporunitiesSettings
        model.clearTopOppties()
    }

    /**
     * Fetches only the groups that are switched on; a disabled group leaves its model list
     * untouched.
     */
    override fun loadData() {
        if (getShowLost()) model.getTopLostOpportunities()
        if (getShowOpen()) model.getTopOpenOpportunities()
        if (getShowWon()) model.getTopWonOpportunities()
    }

    fun getShowLost() = model.topOpporunitiesSettings.LostOpportunities
    fun getShowWon() = model.topOpporunitiesSettings.wonOpportunities
    fun getShowOpen() = model.topOpporunitiesSettings.openOpportunities
    fun getNoOfOppties() = model.topOpporunitiesSettings.numberOfOpportunities

    override fun bindFrontView(view: TopOpportunitiesBarChart) {
        // Always builds three tabs in Open, Won, Lost order, each with its model list, its own
        // show flag and the same count limit. A disabled state still gets a tab object, with false
        // as its flag.
        val states = arrayOf<OpptyStateTab>(
            TopOpptyStateTab(context, OpenWonLostViewPager.OpptyState.Open, model.topOpenOpportunities, getShowOpen(), getNoOfOppties()),
            TopOpptyStateTab(context, OpenWonLostViewPager.OpptyState.Won, model.topWonOpportunities, getShowWon(), getNoOfOppties()),
            TopOpptyStateTab(context, OpenWonLostViewPager.OpptyState.Lost, model.topLostOpportunities, getShowLost(), getNoOfOppties())
        )
        view?.bind(states)
    }

    /**
     * Lets the base class prepare the back view first, then passes won, open, lost and the count,
     * which is not the same order as the front tabs.
     */
    override fun bindBackView(view: TopOpportunitiesWidgetSettings) {
        super.bindBackView(view)
        view.bind(getShowWon(), getShowOpen(), getShowLost(), getNoOfOppties())
    }

}
