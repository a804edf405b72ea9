/*
 * A reminder overview element whose click asks WindowManager to show the appointment reminder
 * settings screen for the strategy's model.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.ReminderCardViewStrategy
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.Utils.Utility

class AppointmentReminderElement @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : ReminderOverviewElement(context, attrs, defStyleAttr) {
    /**
     * Does nothing without a strategy. A strategy that is not a ReminderCardViewStrategy still
     * opens the screen, with null entity id and entity. The result comes back under
     * REMINDERS_SETTINGS_REQUEST.
     */
    override fun onViewClick() {
        if (strategy == null)
            return

        val properModel = (strategy as? ReminderCardViewStrategy)?.model

        WindowManager.showSettings(
            Utility.scanForContextActivity(context) as Activity,
            WindowManager.ScreenType.DETAIL_APPOINTMENT_REMINDERS_SETTINGS,
            BaseActivity.REMINDERS_SETTINGS_REQUEST,
            ScreenParams(WindowManager.ScreenType.DETAIL_APPOINTMENT_REMINDERS_SETTINGS,
                properModel?.entityId,
                properModel?.curEntity()))
    }
}
