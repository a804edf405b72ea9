/*
 * Creation-flow version of the process picker. It relabels the screen, sends the chosen process to
 * the lead-create step screen and marks that jump with the lead-create request code. When a result
 * arrives carrying LAST_OPENED_INFO, it copies that array onto the hosting activity's intent
 * before the base result handling runs. Back closes the whole activity as cancelled.
 */
package com.talrivo.mobile.Fragments.Lead

import android.app.Activity
import android.content.Intent

import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

open class LeadCreateSelectProcessFragment : LeadSelectProcessFragment() {
    override fun getGroupNameRes(): Int = R.string.lng_create_opportunity_pipeline
    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_create_lead_process_title)
    override val nextScreenId: WindowManager.ScreenType
        get() = WindowManager.ScreenType.LEAD_CREATE_SELECT_STEP
    override fun getRequestToJump(): Int = BaseActivity.LEAD_CREATE_REQUEST

    private var customParams: Map<String, Any> = HashMap()

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        data.extras?.let {
            // Only results whose extras contain the key are copied; without it the activity intent
            // is left unchanged.
            if (it.containsKey("LAST_OPENED_INFO")) {
                val lastOpenedInfo = it.getStringArray("LAST_OPENED_INFO")
                requireActivity().intent.putExtra("LAST_OPENED_INFO", lastOpenedInfo)
            }
        }
        return super.onResult(requestCode, resultCode, data)
    }

    /**
     * Closes the host with RESULT_CANCELED and returns true so the press counts as handled; a host
     * that is not a BaseActivity is not finished, but the press is still consumed.
     */
    override fun onBackPressed(): Boolean {
        (lifecycleActivity as? BaseActivity)?.finishWithResult(Activity.RESULT_CANCELED)
        return true
    }
}
