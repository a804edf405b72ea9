/*
 * Lookup screen for picking units for a feed filter: it loads the IDs passed in the screen params
 * into the model as excluded IDs, and on save returns the keys of the chosen items to the calling
 * activity under RESULT_FIRST_USER before the base save runs.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.app.Activity

import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Fragments.EditableProfiles.AbstractSalesUnitProfileFilterLookupFragment

class FeedUnitLookupFragment : AbstractSalesUnitProfileFilterLookupFragment<FeedFilterUnitLookupModel>() {
    override fun getModelClass() = FeedFilterUnitLookupModel::class.java

    override fun initModelOnActivity() {
        super.initModelOnActivity()
        // Parameters that are not LookupScreenParams, or that lack the ID list, give an empty
        // excluded list.
        dataModel.excludedIds = FeedUserUnitLookupData.getIdsFromParams(params)
    }

    override fun saveChanges() {
        (lifecycleActivity as BaseActivity).finishWithResult(
            Activity.RESULT_FIRST_USER,
            FeedUserUnitLookupData.putIdsToResult(
                selected = dataModel.chosenItemsMap.map { it.key }
            )
        )
        super.saveChanges()
    }
}
