/*
 * Extension wrappers convert between DateNoTime, DateMonth, Date and Calendar by delegating to
 * TimeUtils; the Utc variants pass an explicit UTC zone. The JvmName sets the class name Java
 * callers use.
 */
@file:JvmName("TimeUtilsKtKt")

package com.talrivo.mobile.Utils

import com.talrivo.libpipeliner.util.date.DateMonth
import com.talrivo.libpipeliner.util.date.DateNoTime
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun DateNoTime.toDate(resetTime: Boolean = true): Date =
    TimeUtils.getDateFromDateNoTime(this, resetTime)

fun DateNoTime.toDateMonth() = DateMonth(this.year, this.month)

fun DateNoTime.toDateUtc(resetTime: Boolean = true): Date {
  return TimeUtils.getDateFromDateNoTime(this, resetTime, TimeZone.getTimeZone("UTC"))
}

fun Date.toDateNoTime(): DateNoTime = TimeUtils.getDateNoTimeFromDate(this)

fun Date.toDateNoTimeUtc(): DateNoTime {
  return TimeUtils.getDateNoTimeFromDate(this, TimeZone.getTimeZone("UTC"))
}

fun Calendar.cloneWithoutTime(): Calendar {
  return TimeUtils.cloneCalendarWithoutTime(this)
}

fun Calendar.toDateMonth(): DateMonth {
  // Calendar.MONTH counts from 0, so the +1 yields months 1 to 12.
  return DateMonth(this.get(Calendar.YEAR), this.get(Calendar.MONTH) + 1)
}

/**
 * For example, MONTH 4 (May) gives 4 / 3 + 1 = 2.
 */
fun Calendar.getQuarter() = (this.get(Calendar.MONTH) / 3) + 1
