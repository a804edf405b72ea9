/*
 * Lookup screen for picking feed email types. It reads a FeedLookupModel of FeedEmailTypeEnum from
 * the screen params under dataKey into the model. It shows the list without photos and with a
 * select-all checkbox. On finish it returns the data to the calling activity in an Intent under
 * the same key with result code 1. Input and output share that key, so the caller reads the result
 * where it wrote the input.
 */
package com.talrivo.mobile.Fragments.FilterFragments

import android.content.Intent

import com.talrivo.libpipeliner.constants.FeedEmailTypeEnum
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.DataModels.Lookups.Filters.FeedEmailTypeLookupModel
import com.talrivo.mobile.Elements.Filter.FeedLookupModel
import com.talrivo.mobile.Fragments.BaseFragments.FilterLookupFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.getDrawableCompat

import java.io.Serializable

class FeedEmailTypesLookupFragment : FilterLookupFragment<FeedEmailTypeLookupModel>() {
    companion object {
        const val dataKey = "FeedEmailTypesLookupFragmentData"
    }

    override fun getTitleResource() = R.string.lng_detail_emails

    override fun initModelOnActivity() {
        super.initModelOnActivity()

        (params as LookupScreenParams)
                .getValue(dataKey)
                .let { it as FeedLookupModel<FeedEmailTypeEnum> }
                .also { dataModel.data = it }
    }

    override fun getEmptyListDrawable() = context?.getDrawableCompat(R.drawable.icon_general_emptyscreen_placeholder)

    /**
     * Fills the generic empty-list pattern with the no-results text rather than an entity noun.
     */
    override fun getEmptyListText() = String.format(
            GetLang.strById(R.string.lng_empty_list),
            GetLang.strById(R.string.lng_empty_list_no_results)
    )

    override fun finishLookup(changed: Boolean) {
        val localIn = Intent()
        localIn.putExtra(dataKey, dataModel.data as Serializable)
        (lifecycleActivity as BaseActivity)
                .finishWithResult(1, localIn)
    }

    override fun getModelClass() = FeedEmailTypeLookupModel::class.java

    override fun withPhoto(): Boolean {
        return false
    }

    override fun showSelectAllCheckbox(): Boolean {
        return true
    }

}
