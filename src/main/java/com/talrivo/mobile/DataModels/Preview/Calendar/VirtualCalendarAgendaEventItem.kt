package com.talrivo.mobile.DataModels.Preview.Calendar

import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.libpipeliner.util.date.DateNoTime
import java.io.Serializable
import java.util.Date

/**
 * One occurrence of a recurrent appointment, with that occurrence's own start and end.
 */
class VirtualCalendarAgendaEventItem(
    activity: Activity,
    private val virtStartDate: Date,
    private val virtEndDate: Date,
    day: DateNoTime
) : CalendarAgendaEventItem(activity, day) {

    /**
     * The dates of an occurrence, passed to the screens it opens in place of the appointment's
     * own dates.
     */
    class VirtualAppoContext(val startDate: Date, val endDate: Date) : Serializable

    fun getVirtStartDate(): Date = virtStartDate

    fun getVirtEndDate(): Date = virtEndDate

    /**
     * Occurrences share the appointment's id, so the start tells them apart.
     */
    override fun getSearchId(): String = "${activity.id.uuid}_${virtStartDate.time}"

    fun createContext(): VirtualAppoContext = VirtualAppoContext(virtStartDate, virtEndDate)
}
