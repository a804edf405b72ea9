/*
 * Pairs an activity with the day it is shown on, so agenda rows can be sorted and turned into
 * event rows. NormalActivity builds a plain CalendarAgendaEventItem. VirtualActivity carries its
 * occurrence's own start and end dates into a VirtualCalendarAgendaEventItem. Sorting goes by the
 * day's hash and, within one day, by recurrence.
 */
package com.talrivo.mobile.DataModels.Preview.Calendar

import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.libpipeliner.services.domain.activity.calendar.agenda.CalendarAgendaActivity
import com.talrivo.libpipeliner.services.domain.activity.calendar.agenda.CalendarRecurrentVirtualAppointment
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.Utils.hash
import java.util.Date

sealed class AgendaMonthActivityWrapper(val day: DateNoTime, val activity: Activity) : Comparable<AgendaMonthActivityWrapper> {

    class NormalActivity(from: CalendarAgendaActivity) : AgendaMonthActivityWrapper(from.day, from.activity) {
        override fun getEvent(): CalendarAgendaEventItem {
            return CalendarAgendaEventItem(activity, day)
        }
    }

    class VirtualActivity(from: CalendarRecurrentVirtualAppointment) : AgendaMonthActivityWrapper(from.day, from.activity) {
        /**
         * Start and end of this occurrence, which getEvent hands to VirtualCalendarAgendaEventItem
         * together with the shared activity.
         */
        val virtStartDate: Date = from.startDate
        val virtEndDate: Date = from.endDate

        override fun getEvent(): CalendarAgendaEventItem {
            return VirtualCalendarAgendaEventItem(activity, virtStartDate, virtEndDate, day)
        }
    }

    abstract fun getEvent(): CalendarAgendaEventItem

    fun isRecurrent(): Boolean {
        // Only an Appointment can be recurrent; any other Activity counts as not recurrent.
        val appointment = this.activity as? Appointment
        return appointment?.isRecurrent ?: false
    }

    fun isRecurrentAsInt(): Int {
        return if (isRecurrent()) { 1 } else { 0 }
    }

    override fun compareTo(other: AgendaMonthActivityWrapper): Int {
        val thisKey: Int
        val otherKey: Int
        // When the day hashes are equal, the recurrence flags decide the order. For example, a
        // non-recurrent row (0) against a recurrent one (1) gives -1, so non-recurrent rows sort
        // first.
        if (this.day.hash() == other.day.hash()) {
            // Same day, compare if they are recurrent
            thisKey = this.isRecurrentAsInt()
            otherKey = other.isRecurrentAsInt()
            if (thisKey == otherKey) {
                // The same
                return 0
            }
        } else {
            thisKey = this.day.hash()
            otherKey = other.day.hash()
        }

        return thisKey - otherKey
    }
}
