/*
 * Builds the widget countdown label for an appointment: null once it has ended, "now" or "in N
 * min" while its start is under an hour away, and null otherwise.
 */
@file:JvmName("ActivitiesRemoteViewsFactoryKt")

package com.talrivo.mobile.Widgets

import android.content.Context

import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.TimeUtils

import java.util.Date

fun Appointment.getInMinutesText(context: Context, now: Date = Date()): String? {
    if (endDate < now)
        return null

    // A start already passed while the appointment still runs gives a difference below 1, so it
    // reads as now.
    val minutesDiff = TimeUtils.getDateDiffInMinutesRoundedUp(now, startDate)
    return when {
        minutesDiff < 1 -> GetLang.strById(R.string.lng_widget_now)
        minutesDiff < 60 -> GetLang.strById(R.string.lng_widget_in_min, minutesDiff)
        else -> null
    }
}
