/*
 * Carries a feed-period filter through a lookup screen and back. initModelOnActivity copies the
 * incoming FilterFeedPeriodModelCopy from the screen params into the model. When a lookup finishes
 * with changes, finishLookup returns that copy to the caller as a Serializable extra under dataKey
 * with result code 1. Custom settings open a nested period lookup whose result comes back through
 * onActivityResult, replaces the data and finishes immediately.
 */
package com.talrivo.mobile.Fragments.Settings

import android.content.Intent
import android.os.Bundle
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Filter.FilterFeedPeriodModel
import com.talrivo.mobile.Elements.Filter.FilterFeedPeriodModelCopy
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.getContextNn
import java.io.Serializable

class FeedPeriodFragment : AbstractDashboardPeriodFragment<FilterFragmentFeedPeriodModel>() {

    companion object {
        const val dataKey = "FeedPeriodFragmentData"
    }

    override fun initModelOnActivity() {
        super.initModelOnActivity()
        // The cast fails unless params is a LookupScreenParams holding a FilterFeedPeriodModelCopy
        // under dataKey.
        dataModel.data = (params as LookupScreenParams).getValue(dataKey) as FilterFeedPeriodModelCopy
    }

    override fun finishLookup(changed: Boolean) {
        // With no changes, no result is set here.
        if (changed) {
            val intent = Intent()
            intent.putExtra(dataKey, dataModel.data as Serializable)
            (lifecycleActivity as BaseActivity).finishWithResult(1, intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val obj: Serializable? = data?.extras?.getSerializable(dataKey)
        // The type check also rejects null data or extras, so a nested lookup that returns nothing
        // leaves the model untouched.
        if (obj !is FilterFeedPeriodModelCopy)
            return

        dataModel.data = obj
        finishLookup(true)
    }

    override fun openCustomSettings() {
        // Launching through this fragment routes the nested result back to its onActivityResult.
        WindowManager.showPeriodLookup(getContextNn(), dataModel as FilterFeedPeriodModel, true) { intent: Intent, id: Int, data: Bundle? -> this.startActivityForResult(intent, id, data) }
    }

    override fun getModelClass(): Class<FilterFragmentFeedPeriodModel> = FilterFragmentFeedPeriodModel::class.java
}
