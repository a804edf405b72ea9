/*
 * Holds package helpers for the calendar. computeDate moves a Calendar in place by whole weeks or
 * months, according to the mode, and clamps the result. WEEK is the attribute value that selects
 * week mode.
 */
package com.talrivo.mobile.UI.Calendar

import java.util.Calendar

internal const val WEEK = 0
private const val TAG = "CalendarView"

internal fun computeDate(calendar: Calendar, mode: CalendarView.Mode, amount: Int) {
    if (amount == 0)
        return

    val unit = when (mode) {
        CalendarView.Mode.WEEK -> Calendar.WEEK_OF_YEAR
        CalendarView.Mode.MONTH -> Calendar.MONTH
    }

    // Calendar.add clamps the day of month, so January 31 plus one month becomes the last day of
    // February.
    calendar.add(unit, amount)
    // Keep the date within the supported time range
    val min = 0L
    val max = 2145744000000L
    val field = calendar.timeInMillis

    when {
        field < min -> calendar.timeInMillis = min
        field > max -> calendar.timeInMillis = max
    }
}
