/*
 * Concrete opportunity list that pairs the plain preview model with a strategy built on that
 * model.
 */
package com.talrivo.mobile.Fragments.Opportunity

import com.talrivo.mobile.DataModels.Preview.PreviewModelBase
import com.talrivo.mobile.Elements.Details.Overview.Strategies.BusinessOverviewStrategy

class OpportunityTypeFragment :OpportunityAbstractTypeFragment<PreviewModelBase>(){

    override fun getModelClass(): Class<PreviewModelBase> = PreviewModelBase::class.java

    /**
     * The strategy is created lazily on first access, which is normally loadModelData. That means
     * context and dataModel are read then, not when the fragment is constructed.
     */
    override val strategy: BusinessOverviewStrategy by lazy { BusinessOverviewStrategy(context, dataModel) }

}
