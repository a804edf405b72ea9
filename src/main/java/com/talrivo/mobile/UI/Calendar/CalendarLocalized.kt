/*
 * Holds localized month names, short weekday names and the first day of the week for calendar
 * display. default() builds them from the device's current locale.
 */
package com.talrivo.mobile.UI.Calendar

import com.talrivo.mobile.Utils.ucfirst

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar

class CalendarLocalized(
        val months: Array<String>,
        val shortWeekdays: Array<String>,
        val firstDay: Int) {
    companion object {
        fun default(): CalendarLocalized {
            val symbols = DateFormatSymbols()
            val sdf = SimpleDateFormat("LLLL")
            val c = Calendar.getInstance()
            // Pins the day to the 1st so that setting the month cannot roll over. On the 31st, for
            // example, setting February would otherwise land in March.
            c.set(Calendar.DATE, 1)

            val months = Array(12) {
                c.set(Calendar.MONTH, it)
                sdf.format(c.time).ucfirst()
            }
            return CalendarLocalized(months, symbols.shortWeekdays, Calendar.getInstance().firstDayOfWeek)
        }
    }
}
