/*
 * Activity type lookup for the feed filter. The FeedLookupModel passed in the screen params under
 * dataKey becomes the model's data. On finish, that data is sent back to the calling activity in
 * an Intent under the same key.
 */
package com.talrivo.mobile.Fragments.FilterFragments

import android.content.Intent

import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.DataModels.Lookups.Filters.FeedActivityTypeLookupModel
import com.talrivo.mobile.Elements.Filter.FeedLookupModel
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams

import java.io.Serializable

class FeedActivityTypesLookupFragment : AbstractActivityTypesLookupFragment<FeedActivityTypeLookupModel>() {
    companion object {
        const val dataKey = "FeedActivityTypesLookupFragmentData"
    }

    override fun initModelOnActivity() {
        super.initModelOnActivity()

        (params as LookupScreenParams)
                .getValue(dataKey)
                .let { it as FeedLookupModel<String> }
                .also { dataModel.data = it }
    }

    override fun finishLookup(changed: Boolean) {
        val localIn = Intent()
        // The data is returned whatever the changed flag says, and it must be Serializable for the
        // cast to succeed; the result code passed is 1.
        localIn.putExtra(dataKey, dataModel.data as Serializable)
        (lifecycleActivity as BaseActivity)
                .finishWithResult(1, localIn)
    }

    override fun getModelClass() = FeedActivityTypeLookupModel::class.java
}
