/*
 * Adapts the business overview wheel for the dashboard: it hides the element header, replaces the
 * no-opportunity message and reports opportunity creation as unavailable. Its lookup opens the
 * dashboard opportunity-type screen with the current type and title. An activity result listener
 * reacts when that lookup returns: it clears the preview model's result items, reloads the
 * strategy's data and binds again.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.talrivo.mobile.Activities.BaseActivityJava
import com.talrivo.mobile.Activities.BaseLayoutActivity
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.Elements.Details.Overview.BusinessOverviewWheel
import com.talrivo.mobile.Elements.ElementHeader
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.toActivity
import com.talrivo.mobile.Utils.Utility

class DashboardBusinessOverview:BusinessOverviewWheel {
    constructor(context: Context) : super(context) {
        setActivityResultListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setActivityResultListener()
    }

    /**
     * Registered with the activity from the constructor and again on each attach, removed after
     * each detach, so a wheel taken off the screen no longer takes the lookup results.
     */
    private var resultListener: BaseActivityJava.OnActivityResultListener? = null

    /**
     * Always false for this dashboard variant.
     */
    override val canCreateOpportunity: Boolean by lazy { false }

    override fun bind() {
        val elementHeader = findViewById<ElementHeader>(R.id.elementHeader)
        val noOppText = findViewById<TextView>(R.id.noOpptyText)
        elementHeader.visibility = View.GONE

        super.bind()
        // Written after super.bind(), so this text and style are what this method leaves on the
        // view.
        noOppText.text = "No opportunity matches filter criteria"
        Utility.setTextAppearance(noOppText, R.style.text_black800_14)
    }

    override fun showLookup() {
        WindowManager.showLookupScreen(context, WindowManager.LookupScreenType.DASHBOARD_OPPTY_TYPE_FRAGMENT, createParams())
    }

    override fun createParams(): LookupScreenParams {
        // The lookup receives the currently selected opportunity type and the title text shown in
        // name_text.
        val params = mutableMapOf(
            "OPPORTUNITY_TYPE" to selectedOpptyType,

            // Title
            "title" to findViewById<TextView>(R.id.name_text).text
        )
        return LookupScreenParams(WindowManager.LookupScreenType.DASHBOARD_OPPTY_TYPE_FRAGMENT, null, null, null, keyValueMap = params)
    }

    private fun setActivityResultListener() {
        // If the context doesn't resolve to a BaseLayoutActivity, nothing is registered and
        // resultListener stays null.
        val activity = context.toActivity() as? BaseLayoutActivity ?: return

        // Handles only result code 4 for the opportunity-type lookup's id and returns true for it.
        // It returns false for every other result.
        resultListener = BaseActivityJava.OnActivityResultListener { code, resultCode, result ->
            // Result code 4 is returned by the opportunity type lookup
            if (resultCode == 4 && code == WindowManager.LookupScreenType.DASHBOARD_OPPTY_TYPE_FRAGMENT.id) {
                (strategy?.model as? DashboardPreviewModel)?.clearResultItems()
                // Old result items are cleared before the reload, so bind() shows only data loaded
                // for the new type.
                strategy?.loadModelData()

                bind()

                true
            }else
                false
        }
        activity.addActivityResultListeners(resultListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context.toActivity() as? BaseLayoutActivity)?.addActivityResultListeners(resultListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context.toActivity() as? BaseLayoutActivity)?.removeActivityResultListeners(resultListener)
    }
}
