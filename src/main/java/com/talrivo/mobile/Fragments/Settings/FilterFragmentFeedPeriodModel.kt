/*
 * Holds the period as a FilterFeedPeriodModelCopy. Each profilePeriodValue read converts that
 * copy, and each save replaces it with a copy built from the value.
 */
package com.talrivo.mobile.Fragments.Settings

import android.content.Context
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue
import com.talrivo.mobile.Elements.Filter.FilterFeedPeriodModel
import com.talrivo.mobile.Elements.Filter.FilterFeedPeriodModelCopy

class FilterFragmentFeedPeriodModel(context: Context) : FilterFeedPeriodModel(context) {
    /**
     * Reading profilePeriodValue before data is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: FilterFeedPeriodModelCopy

    override val profilePeriodValue: ProfilePeriodValue
        get() = data.toProfilePeriodValue()

    override fun saveDatePeriod(value: ProfilePeriodValue) {
        data = FilterFeedPeriodModelCopy.fromValue(value)
    }

}
