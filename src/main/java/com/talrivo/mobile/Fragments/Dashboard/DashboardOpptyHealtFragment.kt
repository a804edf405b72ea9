/*
 * Opportunity version of the health dashboard. It supplies the opportunity sort key, a fixed tab
 * title, the overdue and on-time opportunity arrays from the data model, an opportunity preview
 * adapter, and the empty-list image and text.
 */
package com.talrivo.mobile.Fragments.Dashboard

import android.graphics.drawable.Drawable
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.profile.OpportunitySort
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.OpptyPreviewRecyclerViewAdapter
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.getDrawableCompat

class DashboardOpptyHealtFragment : DashboardHealtFragment<Opportunity>() {
    override fun getSortBy() = OpportunitySort.Name.value
    /**
     * pos is ignored, so every tab gets the same plural title.
     */
    override fun getTabTitle(pos: Int): String {
        return GetLang.strById(R.string.lng_entity_plural_Opportunity_other)
    }

    /**
     * Null arrays from the data model become empty arrays.
     */
    override fun getOverdueEntities() = dataModel.healthOpportunitiesOverdue ?: emptyArray()
    override fun getOnTimeEntities() = dataModel.healthOpportunitiesOnTime ?: emptyArray()
    override fun createAdapter(): GroupedPreviewRecyclerViewAdapter = OpptyPreviewRecyclerViewAdapter(false)
    override fun getEmptyListDrawable(): Drawable? =
        context?.getDrawableCompat(R.drawable.icon_opportunity_emptyscreen_placeholder)

    override fun getEmptyListText(): String =
        String.format(
            GetLang.strById(R.string.lng_empty_list),
            GetLang.strById(R.string.lng_entity_plural_Opportunity_other)
        )
}
