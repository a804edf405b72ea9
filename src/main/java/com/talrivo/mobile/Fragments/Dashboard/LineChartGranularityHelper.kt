/*
 * Builds text labels for line-chart dates by granularity. getColumnText turns a list of dates into
 * axis column labels. It picks a date pattern for the granularity, may run a conversion step, and
 * may wrap the result in a localized prefix applied with String.format. getPeriodText builds one
 * localized sentence for the period that begins at the given date, with end dates worked out by
 * calendar arithmetic. Neither function keeps state between calls.
 */
package com.talrivo.mobile.Fragments.Dashboard

import com.talrivo.libpipeliner.services.domain.report.LineChartGranularity
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getQuarter
import com.talrivo.mobile.Utils.localization.toCalendar

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun LineChartGranularity.getColumnText(date: List<Date>): List<String> {
    // The when yields a pattern, a prefix format string or null, and a conversion lambda or null,
    // and these are destructured together; only Quarter sets a conversion.
    val (format, prefix, convert) = when (this) {
        LineChartGranularity.Day -> Triple("d.M", null, null)
        LineChartGranularity.Week -> Triple("w", GetLang.strById(R.string.lng_dashboard_performance_week), null)
        LineChartGranularity.Month -> Triple("MM/yy", null, null)
        LineChartGranularity.Quarter -> {
            // One Calendar serves every date in this call, and the lambda resets its time for each
            // date before reading the quarter.
            val calendar = Calendar.getInstance()
            Triple("yy", GetLang.strById(R.string.lng_dashboard_performance_quarter), { str: String, date: Date ->
                calendar.time = date
                val quarter = calendar.getQuarter()
                // Example: a date in 2024 formats with "yy" as "24", and if getQuarter gives 2 the
                // label becomes "2/24".
                quarter.toString() + "/" + str
            })
        }
        LineChartGranularity.Year -> Triple("yyyy", null, null)
    }

    // Built once per call and reused for each date, using the default locale.
    val dateFormat = SimpleDateFormat(format)
    return date.map {
        var str = dateFormat.format(it)
        // The conversion runs before the prefix, so the prefix wraps the quarter form, not the
        // bare year.
        if (convert != null) {
            str = convert(str, it)
        }
        if (prefix != null) {
            // The prefix is a format string that takes the label as its single argument.
            str = String.format(prefix, str)
        }
        str
    }
}

fun LineChartGranularity.getPeriodText(date: Date): String {
    fun dateToStr(date: Date, style: Int) = DateFormat.getDateInstance(style).format(date)
    when (this) {
        LineChartGranularity.Day -> {
            val dateText = dateToStr(date, DateFormat.MEDIUM)
            return GetLang.strById(R.string.lng_dashboard_performance_activity_on_day, dateText)
        }
        LineChartGranularity.Week -> {
            val weekNumber = date.toCalendar().get(Calendar.WEEK_OF_YEAR)
            val startText = dateToStr(date, DateFormat.SHORT)
            // The end is six days after the given date, so the date is taken as the first day of
            // the week; a Monday yields the following Sunday.
            val endText = dateToStr(date.toCalendar().run { add(Calendar.DAY_OF_MONTH, 6); time }, DateFormat.SHORT)
            return GetLang.strById(R.string.lng_dashboard_performance_activity_in_week, weekNumber, startText, endText)
        }
        LineChartGranularity.Month -> {
            val currentMonthText = SimpleDateFormat("MMMM yyyy").format(date)
            return GetLang.strById(R.string.lng_dashboard_performance_activity_in_month, currentMonthText)
        }
        LineChartGranularity.Quarter -> {
            val quarterNumber = date.toCalendar().getQuarter()
            val startOfCurrentQuarterText = dateToStr(date, DateFormat.SHORT)
            // Adding three months and then going back one day gives the quarter's last day, so 1
            // April yields 30 June.
            val endOfCurrentQuarterText = dateToStr(date.toCalendar().run {
                add(Calendar.MONTH, 3)
                add(Calendar.DAY_OF_MONTH, -1)
                time
            }, DateFormat.SHORT)
            return GetLang.strById(R.string.lng_dashboard_performance_activity_in_quarter, quarterNumber, startOfCurrentQuarterText, endOfCurrentQuarterText)
        }
        LineChartGranularity.Year -> {
            val currentYear = date.toCalendar().get(Calendar.YEAR)
            return GetLang.strById(R.string.lng_dashboard_performance_activity_in_year, currentYear)
        }
        else -> return ""
    }
}
