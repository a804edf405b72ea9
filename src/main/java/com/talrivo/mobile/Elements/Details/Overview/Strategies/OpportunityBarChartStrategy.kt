/*
 * Copies the model's top won and top lost opportunities into lists for a bar chart when model data
 * loads. Both lists stay null until then.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies

import android.content.Context
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel

class OpportunityBarChartStrategy(context: Context?, model: DashboardPreviewModel?) : OverviewElementStrategy<DashboardPreviewModel>(context, model) {

    var wonOpptyList :List<Opportunity>? = null
    var lostOpptyList :List<Opportunity>? = null

    override fun loadModelData() {
        super.loadModelData()
        // toMutableList builds new lists, so later changes to the model's lists do not show here.
        wonOpptyList = model.topWonOpportunities.toMutableList()
        lostOpptyList = model.topLostOpportunities.toMutableList()
    }
}
