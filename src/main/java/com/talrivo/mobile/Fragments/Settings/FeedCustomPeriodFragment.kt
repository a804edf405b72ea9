/*
 * Custom period screen for the feed filter, backed by FilterFragmentFeedPeriodModel. When the
 * model is initialised, it takes a FilterFeedPeriodModelCopy from the screen params under
 * "FeedPeriodFragmentData". It returns that data under the same key, with result code 1.
 */
package com.talrivo.mobile.Fragments.Settings

import android.content.Intent
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Elements.Filter.FilterFeedPeriodModelCopy
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams

class FeedCustomPeriodFragment : AbstractDashboardCustomPeriodFragment<FilterFragmentFeedPeriodModel>() {
    override fun getModelClass(): Class<FilterFragmentFeedPeriodModel> {
        return FilterFragmentFeedPeriodModel::class.java
    }

    override fun initModelOnActivity() {
        super.initModelOnActivity()

        val data = (params as LookupScreenParams)
                .getValue("FeedPeriodFragmentData") as FilterFeedPeriodModelCopy

        dataModel.data = data
    }

    /**
     * When nothing changed, this override neither sets a result nor finishes the activity.
     */
    override fun finishLookup(changed: Boolean) {
        if (changed) {
            val intent = Intent()

            intent.putExtra("FeedPeriodFragmentData", dataModel.data)

            val activity = lifecycleActivity as BaseActivity

            activity.finishWithResult(1, intent)
        }
    }
}
