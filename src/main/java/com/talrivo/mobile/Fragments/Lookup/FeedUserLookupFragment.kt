/*
 * Lookup screen for picking users for a feed filter, built on the sharing lookup: the IDs from the
 * screen params become excluded IDs, and when the lookup ends with a change the activity finishes
 * with a result that holds those IDs plus the newly chosen ones.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.app.Activity

import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Fragments.BaseFragments.SharingLookupFragment
import com.talrivo.mobile.R

class FeedUserLookupFragment : SharingLookupFragment<FeedFilterUserLookupModel>() {
    override fun getModelClass() = FeedFilterUserLookupModel::class.java
    override fun getTitleResource() = R.string.lng_users

    override fun initModelOnActivity() {
        super.initModelOnActivity()
        dataModel.excludedIds = FeedUserUnitLookupData.getIdsFromParams(params)
    }

    override fun finishLookup(changed: Boolean) {
        // Nothing is returned when unchanged. With excluded IDs [a, b] and chosen c, the result is
        // [a, b, c]; duplicates are not removed.
        if (changed) {
            (lifecycleActivity as BaseActivity).finishWithResult(
                Activity.RESULT_FIRST_USER,
                FeedUserUnitLookupData.putIdsToResult(
                    selected = (dataModel.excludedIds ?: listOf()) + dataModel.chosenItemsMap.map { it.key }
                )
            )
        }

        super.finishLookup(changed)
    }
}
