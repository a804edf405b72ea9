/*
 * A collapsible filter preset with ownership, period and pipelines overview elements. bind fills
 * all three from a single dashboard preview model by giving each element a strategy built on that
 * model and then loading and binding it.
 */
package com.talrivo.mobile.UI.Filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.Elements.Details.Overview.DashboardOwnership
import com.talrivo.mobile.Elements.Details.Overview.DashboardPeriod
import com.talrivo.mobile.Elements.Details.Overview.DashboardPipelines
import com.talrivo.mobile.Elements.Details.Overview.OverviewElement
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DashboardOwnershipStrategy
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DashboardPeriodStrategy
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DashboardPipelinesStrategy

class DashboardCollapsibleFilter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CollapsibleFilter(context, attrs, defStyleAttr) {
    var views: List<View> = listOf(
        DashboardOwnership(context, null),
        DashboardPeriod(context, null),
        DashboardPipelines(context, null)
    )

    init {
        // Adding the elements in init places all three in the container and makes the arrow
        // visible. Reassigning views later does not add or remove children.
        addViews(views)
    }

    fun bind(model: DashboardPreviewModel) {
        // Every entry must be an OverviewElement or the cast throws. A type not matched below
        // keeps whatever strategy it already had.
        views.map { it as OverviewElement<*> }.forEach {
            when (it) {
                is DashboardOwnership -> it.overviewDataStrategy =
                    DashboardOwnershipStrategy(context, model)
                is DashboardPeriod -> it.overviewDataStrategy =
                    DashboardPeriodStrategy(context, model)
                is DashboardPipelines -> it.overviewDataStrategy =
                    DashboardPipelinesStrategy(context, model)
            }
            // The strategy reads the model first, then the element pulls the strategy's data, and
            // only then binds it, so this order matters.
            it.overviewDataStrategy.loadModelData()
            it.loadStrategyData()
            it.bind()
        }
    }
}
