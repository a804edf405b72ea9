/*
 * Opportunity detail screen opened from the dashboard and backed by DashboardPreviewModel. Its
 * overview strategy is built lazily, and its back button closes the activity with result code 4.
 */
package com.talrivo.mobile.Fragments.Opportunity

import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DashboardOpportunityOverviewStrategy
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper

class DashboardOpptyTypeFragment : OpportunityAbstractTypeFragment<DashboardPreviewModel>() {
    override fun getModelClass(): Class<DashboardPreviewModel> = DashboardPreviewModel::class.java

    /**
     * Deferred so that context and dataModel are read on the first access to strategy, not at
     * construction. The same instance is reused after that.
     */
    private val strategyLazy = lazy {
        DashboardOpportunityOverviewStrategy(context, dataModel)
    }

    override val strategy: DashboardOpportunityOverviewStrategy
    get() = strategyLazy.value

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
        toolbarHelper.addBackButton { baseLayoutActivity.finishWithResult(4) }
    }
}
