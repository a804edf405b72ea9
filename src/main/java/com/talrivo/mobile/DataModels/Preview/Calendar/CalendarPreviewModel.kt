package com.talrivo.mobile.DataModels.Preview.Calendar

import android.content.Context
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.services.domain.activity.calendar.CalendarResultData
import com.talrivo.libpipeliner.util.date.DateMonth
import com.talrivo.mobile.DataModels.Preview.PreviewModelBase
import com.talrivo.mobile.Utils.localization.approxItemCount
import com.talrivo.mobile.Utils.toDate
import java.util.Date

/**
 * Loads the active profile's calendar from the engine one month at a time: the engine lists each
 * month's activities and recurrent occurrences by day, and CalendarAgenda turns them into rows.
 * Loading more goes on month after month until a page of rows is reached.
 */
class CalendarPreviewModel(context: Context) : PreviewModelBase(context) {

    /**
     * Where to load more. atLeastUntil, if given, is a month the load must reach even when a page
     * of rows is full before it.
     */
    sealed class Direction {
        object Both : Direction()
        class Previous(val atLeastUntil: DateMonth? = null) : Direction()
        class Next(val atLeastUntil: DateMonth? = null) : Direction()
    }

    fun getCalendar(month: DateMonth): CalendarResultData = load(month)

    /**
     * The months before first, newest loaded first, returned oldest first.
     */
    fun getPreviousCalendar(first: DateMonth, atLeastUntil: DateMonth?, isCancelled: () -> Boolean): CalendarResultData {
        val result = CalendarResultData(ArrayList(), ArrayList())
        var index = first.index
        while (index > FIRST_MONTH && !isCancelled()) {
            index--
            val part = load(month(index))
            if (part.agendaMonths.isEmpty()) break
            result.agendaMonths.addAll(0, part.agendaMonths)
            result.calendarDays.addAll(0, part.calendarDays)
            if (result.approxItemCount >= PAGE_ITEMS && (atLeastUntil == null || index <= atLeastUntil.index)) break
        }
        return result
    }

    /**
     * The months after last, oldest first.
     */
    fun getNextCalendar(last: DateMonth, atLeastUntil: DateMonth?, isCancelled: () -> Boolean): CalendarResultData {
        val result = CalendarResultData(ArrayList(), ArrayList())
        var index = last.index
        while (index < LAST_MONTH && !isCancelled()) {
            index++
            val part = load(month(index))
            if (part.agendaMonths.isEmpty()) break
            result.agendaMonths.addAll(part.agendaMonths)
            result.calendarDays.addAll(part.calendarDays)
            if (result.approxItemCount >= PAGE_ITEMS && (atLeastUntil == null || index >= atLeastUntil.index)) break
        }
        return result
    }

    /**
     * The day an activity is listed under: an appointment's start, a task's due date. Null for an
     * empty or unknown id.
     */
    fun getFirstDateForActivity(activityId: String): Date? {
        if (activityId.isEmpty()) return null
        appRepo.findById(activityId, Appointment::class.java)?.let { return it.startDate }
        return appRepo.findById(activityId, Task::class.java)?.dueDate?.toDate()
    }

    /**
     * An unavailable profile gets no months, as the lists get no rows.
     */
    private fun load(month: DateMonth): CalendarResultData {
        if (activeProfile.isUnavailable) return CalendarResultData(ArrayList(), ArrayList())
        return serviceContainer.activityRepository.loadCalendar(activeProfileFilter, month, month)
    }

    private val DateMonth.index: Int
        get() = year * 12 + month - 1

    private fun month(index: Int) = DateMonth(index / 12, index % 12 + 1)

    companion object {
        private const val PAGE_ITEMS = 30
        // The agenda loads nothing before January 1970 or after December 2037.
        private const val FIRST_MONTH = 1970 * 12
        private const val LAST_MONTH = 2037 * 12 + 11
    }
}
