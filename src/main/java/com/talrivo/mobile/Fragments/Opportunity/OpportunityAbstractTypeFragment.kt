/*
 * Shows one group of opportunities (won, open or lost), taken from a BusinessOverviewStrategy that
 * each subclass supplies. The OPPORTUNITY_TYPE launch parameter chooses the group. extractParams
 * runs from onCreate and sets opptyType first. On each load, loadModelData fills the strategy and
 * loadItems then copies the matching list into items. The list is sorted by name and uses
 * opportunity-specific empty-screen art and text.
 */
package com.talrivo.mobile.Fragments.Opportunity

import android.graphics.drawable.Drawable

import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.profile.OpportunitySort
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.OpptyPreviewRecyclerViewAdapter
import com.talrivo.mobile.DataModels.Preview.PreviewModelBase
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel
import com.talrivo.mobile.Elements.Details.Overview.BusinessOverviewWheel
import com.talrivo.mobile.Elements.Details.Overview.Strategies.BusinessOverviewStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.getDrawableCompat

abstract class OpportunityAbstractTypeFragment<D : PreviewModelBase> : TypeFragment<D, Opportunity>() {

    /**
     * Stays null until extractParams runs. After that it holds the launch value, or Won when the
     * intent does not carry one.
     */
    private var opptyType : BusinessOverviewWheel.OpportunityType? = null

    abstract val strategy : BusinessOverviewStrategy

    override fun loadModelData() {
        strategy.loadModelData()
    }

    override fun loadItems(mode: PreviewDataModel.Mode, searchString: String?) {
        // Any other case, including a null type, leaves items null rather than empty, so the base
        // class shows no empty-list placeholder.
        val items = when( opptyType ) {
            BusinessOverviewWheel.OpportunityType.Won -> strategy.wonOppties.toTypedArray()
            BusinessOverviewWheel.OpportunityType.Open -> strategy.openOppties.toTypedArray()
            BusinessOverviewWheel.OpportunityType.Lost -> strategy.lostOppties.toTypedArray()
            else -> null
        }
        this.items = items
    }

    override fun extractParams()
    {
        // Won is the fallback passed to extractValue.
        opptyType = LookupScreenParams.extractValue("OPPORTUNITY_TYPE", lifecycleActivity?.intent, BusinessOverviewWheel.OpportunityType.Won)
        super.extractParams()
    }

    override fun getSortBy(): Int = OpportunitySort.Name.value
    override fun createAdapter(): GroupedPreviewRecyclerViewAdapter = OpptyPreviewRecyclerViewAdapter(false)

    override fun getEmptyListDrawable(): Drawable? = context?.getDrawableCompat(R.drawable.icon_opportunity_emptyscreen_placeholder)

    /**
     * lng_empty_list is a format pattern, and the plural opportunity name fills its placeholder.
     */
    override fun getEmptyListText(): String = String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_entity_plural_Opportunity_other))
}
