package com.talrivo.mobile.DataModels.Preview.Calendar

import com.talrivo.libpipeliner.util.date.DateNoTime

/**
 * Month header row. Its day is the earliest day listed under it, or the 1st when none is.
 */
class CalendarAgendaMonthItem(day: DateNoTime) : CalendarAgendaItem(0, day) {

    fun updateDay(date: DateNoTime) {
        day = date
    }

    fun updateDayToFirst() {
        day = DateNoTime(day.year, day.month, 1)
    }
}
