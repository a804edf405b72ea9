/*
 * Shows the feed period as one setting row whose description is the formatted profilePeriodValue.
 * Tapping the row opens the period lookup with the model. A FilterFeedPeriodModelCopy returned
 * under "FeedPeriodFragmentData" is saved to the model and the text is refreshed. setModel must
 * run before a tap or a result arrives, because model is lateinit.
 */
package com.talrivo.mobile.Elements.Filter

import android.content.Intent
import android.view.View
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Settings.Setting
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility

class FilterFeedPeriodController(val builder: FilterViewBuilder) : ViewController {

    private val period: Setting
    private lateinit var model: FilterFeedPeriodModel

    init {
        period = builder.createSettingItem(R.string.lng_feed_filter_period)
        period.clickListener { openPeriodPicker() }
    }

    private fun openPeriodPicker() {
        val activity = Utility.scanForContextActivity(builder.context)
        WindowManager.showPeriodLookup(activity!!, model, false)
    }

    override val views: List<View> get() = listOf(period)

    fun setModel(model: FilterFeedPeriodModel) {
        this.model = model
        refresh()
    }

    private fun refresh() {
        val text = GetLang.formatDatePeriod(model.profilePeriodValue)
        period.description(text)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val model = data?.extras?.getSerializable("FeedPeriodFragmentData")
        // A missing or different payload returns false and leaves the model untouched.
        val copy = model as? FilterFeedPeriodModelCopy ?: return false

        this.model.saveDatePeriod(copy.toProfilePeriodValue())
        refresh()
        return true
    }
}
