/*
 * Shared base for activity type filter lookups. It fixes the title and the empty-list icon and
 * text, and turns on the select-all switch and checkbox. The model type and result handling are
 * left to subclasses such as the feed lookup.
 */
package com.talrivo.mobile.Fragments.FilterFragments

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.DataModels.Lookups.Filters.ActivityTypeTabFilterLookupModel
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.Fragments.BaseFragments.FilterLookupFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.getCompatDrawable
import com.talrivo.mobile.Utils.GetLang

abstract class AbstractActivityTypesLookupFragment<D : ActivityTypeTabFilterLookupModel> : FilterLookupFragment<D>() {

    override fun getTitleResource() = R.string.lng_detail_activity_types

    override fun setEntityPicture(itemPhoto: AvatarPhoto?, item: CheckedItem<*>?) {
        // Either the photo view or the item may be null; with no view nothing is filled.
        itemPhoto?.fill(item?.entity)
    }

    override fun getEmptyListDrawable() = context?.getCompatDrawable(R.drawable.icon_activities_emptyscreen_placeholder)

    /**
     * Fills the generic empty-list pattern with the activity type noun.
     */
    override fun getEmptyListText() = String.format(
            GetLang.strById(R.string.lng_empty_list),
            GetLang.strById(R.string.lng_empty_list_ActivityTypeBase)
    )

    override fun showAllSelectedSwitch() = true

    override fun showSelectAllCheckbox() = true

}
