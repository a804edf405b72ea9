/*
 * Exposes fitness and outcome values of the lead or opportunity held by an entity model, and
 * clears the entity fitness manager's data cache when created. Every getter except isLead reads
 * model.entityData again on each access. The cast fails with ClassCastException if that data is
 * not a LeadOpportunityBase.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies

import android.content.Context
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase
import com.talrivo.libpipeliner.services.domain.fitness.FitnessIndicatorDescriptor
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase
import com.talrivo.mobile.Utils.FitnessHelper

class FitnessStrategy(context: Context, model: EntityModelBase) : OverviewElementStrategy<EntityModelBase>(context, model) {
    val isLead = leadOppty is Lead
    init {
        Initializer.getInstance().globalModel.serviceContainer.entityFitnessManager.clearDataCache()
    }
    private val leadOppty: LeadOpportunityBase
        get() = model.entityData as LeadOpportunityBase

    val fitnessProps: Pair<Int, Int>?
        get() = FitnessHelper.getFitnessProps(leadOppty)

    val fitnessIndicators: Array<FitnessIndicatorDescriptor>
        get() = leadOppty.fitnessIndicators

    @get:JvmName("getIsWon")
    val isWon: Boolean
        get() {
            val leadOppty = leadOppty
            // Any entity that is not an Opportunity, such as a lead, reports false.
            return if (leadOppty is Opportunity) leadOppty.isWon else false
        }

    @get:JvmName("getIsLost")
    val isLost: Boolean
        get() = leadOppty.isLost
}
