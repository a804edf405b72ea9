/*
 * Agenda row for one activity on a given day; it passes 2 to CalendarAgendaItem and reports
 * recurrence only for appointments.
 */
package com.talrivo.mobile.DataModels.Preview.Calendar

import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.libpipeliner.util.date.DateNoTime

open class CalendarAgendaEventItem(val activity: Activity, day: DateNoTime) : CalendarAgendaItem(2, day) {

    open fun isRecurrent(): Boolean {
        val appointment = this.activity as? Appointment
        return appointment?.isRecurrent ?: false
    }

    /**
     * CalendarAgenda.getPositionForActivity finds rows by this value, which by default is the
     * activity's uuid.
     */
    open fun getSearchId(): String {
        return activity.id.uuid
    }
}
