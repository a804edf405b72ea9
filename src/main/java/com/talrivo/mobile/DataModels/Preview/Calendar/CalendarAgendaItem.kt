package com.talrivo.mobile.DataModels.Preview.Calendar

import com.talrivo.libpipeliner.util.date.DateNoTime

/**
 * One row of the agenda. type is the row's view type: 0 month header, 1 day header, 2 event,
 * 3 empty day. The two headers stick to the top of the list while their rows scroll under them.
 */
abstract class CalendarAgendaItem(val type: Int, day: DateNoTime) {
    var day: DateNoTime = day
        protected set

    val isHeader: Boolean
        get() = type <= 1
}
