/*
 * Holds the flat, ordered list of agenda rows (month headers, day headers, event rows and
 * placeholder rows) together with per-day calendar data keyed by date. addCalendarResult stores a
 * result's days, marks its months loaded, builds rows with getAgendaItems and then appends or
 * prepends them. Each edit of the row list records an ItemChange, and callers drain these in order
 * with getAndClearItemChanges. addEmptyAgendaDay inserts a day header plus a CreateNew
 * placeholder, after first removing the earliest non-permanent placeholder.
 */
package com.talrivo.mobile.DataModels.Preview.Calendar

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.services.domain.activity.calendar.CalendarDayItem
import com.talrivo.libpipeliner.services.domain.activity.calendar.CalendarResultData
import com.talrivo.libpipeliner.services.domain.activity.calendar.agenda.CalendarAgendaMonth
import com.talrivo.libpipeliner.util.date.DateMonth
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.Utils.toWrapper
import java.util.Calendar
import java.util.Date

class CalendarAgenda {

    data class CalendarDate(var year : Int, var month : Int, var day : Int) {

        constructor(date: DateNoTime): this(date.year, date.month, date.day) {
        }

        /**
         * Calendar.MONTH is zero-based, so 1 is added to make months 1-based; for example, March
         * gives 2 + 1 = 3.
         */
        constructor(date : Calendar): this(date.get(Calendar.YEAR), date.get(Calendar.MONTH)+1, date.get(Calendar.DAY_OF_MONTH)) {
        }
    }

    /**
     * Each position refers to the row list as it stood right after the previous change, so changes
     * must be replayed in the recorded order.
     */
    sealed class ItemChange {
        class Inserted(val position: Int) : ItemChange()
        class RangeInserted(val positionStart: Int, val itemCount: Int) : ItemChange()
        class Removed(val position: Int) : ItemChange()
        class Changed(val position: Int) : ItemChange()
    }

    /**
     * Each month has a header followed by either one NoActivity row or, for each day, a day header
     * and that day's rows. A placeholder day is a day header followed by a CreateNew row.
     */
    private val agenda = ArrayList<CalendarAgendaItem>()

    private val days = LinkedHashMap<CalendarDate,CalendarDayItem>()
    private val itemChanges = mutableListOf<ItemChange>()

    private val agendaMonth = LinkedHashSet<String>()
    private var canAddEmptyForToday = true

    fun getDay(date: CalendarDate): CalendarDayItem? {
        return days[date]
    }

    fun getAgenda(position: Int): CalendarAgendaItem {
        return agenda[position]
    }

    fun getPositionForActivity(id: String): Int? {
        val position = agenda.indexOfFirst { it is CalendarAgendaEventItem && it.getSearchId() == id }
        return if (position > -1) position else null
    }

    fun getAgendaSize(): Int {
        return agenda.size
    }

    /**
     * Throws when the row list is empty, because first() has no element; getLastAgendaMonth
     * behaves the same way.
     */
    fun getFirstAgendaMonth(): DateMonth {
        val firstItem = agenda.first().day
        return DateMonth(firstItem.year, firstItem.month)
    }

    fun getLastAgendaMonth(): DateMonth {
        val lastItem = agenda.last().day
        return DateMonth(lastItem.year, lastItem.month)
    }

    fun canLoadPrevious(): Boolean {
        val firstItem = agenda.firstOrNull()?.day?.let { DateMonth(it.year, it.month) }
        // Earlier months may load when nothing is loaded yet or when the first loaded month is
        // after January 1970. For example, 1970-02 allows it and 1970-01 does not.
        return firstItem == null || firstItem.year > 1970 || (firstItem.year == 1970 && firstItem.month > 1)
    }

    fun getActivities(): List<DisplayableItem> {
        return agenda.mapNotNull { (it as? CalendarAgendaEventItem)?.activity }
    }

    fun canLoadNext(): Boolean {
        val lastItem = agenda.lastOrNull()?.day?.let { DateMonth(it.year, it.month) }
        // The elvis operator binds tighter than <, so an empty list gives 0 < 2037 and allows
        // loading. For example, a last month of 2037-11 returns true and 2037-12 returns false.
        return lastItem?.year ?: 0 < 2037 || (lastItem?.year == 2037 && lastItem.month < 12)
    }

    fun getAndClearItemChanges(): Array<ItemChange> {
        val changes = itemChanges.toTypedArray()
        itemChanges.clear()
        return changes
    }

    fun isMonthLoaded(date: DateMonth): Boolean {
        return agendaMonth.contains("${date.year}_${date.month}")
    }

    fun clear() {
        agenda.clear()
        days.clear()
        itemChanges.clear()
        agendaMonth.clear()
        canAddEmptyForToday = true
    }

    fun addCalendarResult(result: CalendarResultData) {
        // Day data is stored before the loaded-month check, so it is refreshed even when the
        // result adds no rows. A later entry for the same date overwrites the earlier one.
        result.calendarDays.forEach {
            days[CalendarDate(it.day)] = it
        }

        if (result.agendaMonths.any { agendaMonth.contains("${it.month.year}_${it.month.month}") }) {
            // If any month in the result is already loaded, this result adds no agenda items.
            // None of its months is marked as loaded then.
            return
        }
        result.agendaMonths.forEach { month ->
            val key = "${month.month.year}_${month.month.month}"
            agendaMonth.add(key)
        }

        val agendaItems = getAgendaItems(result.agendaMonths)
        addAgendaItems(agendaItems)

        if (canAddEmptyForToday) {
            // Add fake day for today
            val todayCalendar = TimeUtils.getDateNoTimeFromDate(Date())
            // If today's month is not loaded, the flag stays true, and a later result that loads
            // that month adds the placeholder.
            if (agendaMonth.contains("${todayCalendar.year}_${todayCalendar.month}")) {
                // Add data for today only if today is in loaded result
                addEmptyAgendaDayInt(todayCalendar, true)
                canAddEmptyForToday = false
            }
        }
    }

    /**
     * Undoes the placeholder day around the first CreateNew row that is not permanent. It takes
     * the row just before it as the day header and the row two back as the month header. For
     * example, [Month Mar 1, Day Mar 5, CreateNew, Day Mar 9] moves the header to Mar 9 and
     * removes rows 2 and then 1. With no later March day, the header is reset by updateDayToFirst
     * and row 1 becomes NoActivity.
     */
    fun removeEmptyAgendaDays() {
        var itemFound = false
        var dayFound = false
        var index = 0
        val agendaSize = agenda.size

        // Remove the first non-permanent empty day
        for (elem in agenda) {
            if (elem is CalendarAgendaNoActivityItem) {
                when (val type = elem.itemType) {
                    is CalendarAgendaNoActivityItem.Type.CreateNew -> {
                        if (!type.permanent) {
                            // Found item to remove
                            val monthItem = agenda[index - 2]

                            if (agendaSize > index + 1) {
                                val nextDay = agenda[index + 1].day
                                if (nextDay.month == monthItem.day.month && nextDay.year == monthItem.day.year) {
                                    dayFound = true
                                }
                            }

                            if (monthItem is CalendarAgendaMonthItem) {
                                if (dayFound) {
                                    // Month has other days, move its day to the next one
                                    monthItem.updateDay(agenda[index + 1].day)
                                } else {
                                    monthItem.updateDayToFirst()
                                }
                            }

                            // Remove CalendarAgendaNoActivityItem with CalendarAgendaNoActivityItem.Type.CreateNew
                            agenda.removeAt(index)
                            // The placeholder is removed before its day header, so index - 1 still
                            // points at that header in the next step.
                            itemChanges.add(ItemChange.Removed(index))

                            if (monthItem is CalendarAgendaMonthItem && !dayFound) {
                                // Replace temp day with CalendarAgendaNoActivityItem of Type.NoActivity
                                val replacementItem = CalendarAgendaNoActivityItem(CalendarAgendaNoActivityItem.Type.NoActivity, elem.day)
                                agenda[index - 1] = replacementItem
                                itemChanges.add(ItemChange.Changed(index - 1))
                            } else {
                                // Remove empty day
                                agenda.removeAt(index - 1)
                                itemChanges.add(ItemChange.Removed(index - 1))
                            }

                            itemFound = true
                        }
                    }
                }
            }

            // The loop must end right after an edit, because advancing the iterator over the
            // changed ArrayList would throw ConcurrentModificationException.
            index++

            if (itemFound) {
                // Stop after first empty day
                break
            }
        }
    }

    fun addEmptyAgendaDay(date: DateNoTime) {
        addEmptyAgendaDayInt(date, false)
    }

    /**
     * After removing the earlier non-permanent placeholder, this finds the header for the date's
     * year and month; nothing is added when that month is not loaded. A header directly followed
     * by a no-activity row marks a month without days.
     */
    private fun addEmptyAgendaDayInt(date: DateNoTime, permanent: Boolean) {

        // Remove empty agenda days
        removeEmptyAgendaDays()

        val agendaSize = agenda.size
        var index = 0

        for (elem in agenda) {

            if (elem is CalendarAgendaMonthItem && date.year == elem.day.year && date.month == elem.day.month) {
                // Found correct elem
                if (agenda[index + 1] is CalendarAgendaNoActivityItem) {
                    // No items in current month, update emptyItem and monthItem
                    addEmptyToEmptyMonth(index+1, date, permanent)
                } else {
                    // There are other items in current month, we need to find correct place to insert here
                    addEmptyDayToMonth(index+1, agendaSize, date, permanent)
                }

                break
            }

            index++
        }
    }

    /**
     * Turns [Month, NoActivity] at startIndex - 1 and startIndex into [Month, Day, CreateNew] for
     * the date, recording one Changed and one Inserted change.
     */
    private fun addEmptyToEmptyMonth(startIndex: Int, date: DateNoTime, permanent: Boolean) {
        // Update monthItem
        val monthItem = agenda[startIndex - 1]
        (monthItem as CalendarAgendaMonthItem).updateDay(date)

        // Update emptyItem
        agenda[startIndex] = CalendarAgendaDayItem(date)
        itemChanges.add(ItemChange.Changed(startIndex))

        // Insert new emptyItem after new day
        val newEmptyItem = CalendarAgendaNoActivityItem(CalendarAgendaNoActivityItem.Type.CreateNew(permanent), date)
        agenda.add(startIndex + 1, newEmptyItem)
        itemChanges.add(ItemChange.Inserted(startIndex + 1))
    }

    /**
     * Scans forward from the first row after the month header. It stops at a day header with the
     * same day of month (nothing is added), at the first later day header, or at the next month
     * header; failing all of these, the new day goes at the end. For example, with days 3 and 10
     * and a date of 7, the new day is inserted before the day-10 header.
     */
    private fun addEmptyDayToMonth(startIndex: Int, agendaSize: Int, date: DateNoTime, permanent: Boolean) {
        var isFound = false
        var index = startIndex
        var insertPlace = agendaSize

        while (index < agendaSize) {
            val item = agenda[index]
            if (item is CalendarAgendaDayItem) {
                if (item.day.day == date.day) {
                    isFound = true
                    break
                } else if (item.day.day > date.day) {
                    insertPlace = index
                    break
                }
            } else if (item is CalendarAgendaMonthItem) {
                insertPlace = index
                break
            }

            index++
        }

        if (!isFound) {
            // Day not found, add new

            // Update MonthItem
            val monthItem = agenda[insertPlace - 1]
            if (monthItem is CalendarAgendaMonthItem) {
                monthItem.updateDay(date)
            }

            // Add new DayItem
            val dayItem = CalendarAgendaDayItem(date)
            agenda.add(insertPlace, dayItem)
            itemChanges.add(ItemChange.Inserted(insertPlace))

            // Add new EmptyItem
            val emptyItem = CalendarAgendaNoActivityItem(CalendarAgendaNoActivityItem.Type.CreateNew(permanent), date)
            agenda.add(insertPlace + 1, emptyItem)
            itemChanges.add(ItemChange.Inserted(insertPlace + 1))
        }
    }

    fun getIndexForAgendaDay(date: DateNoTime): Int? {
        val position = agenda.indexOfFirst { it is CalendarAgendaDayItem &&
                it.day.day == date.day &&
                it.day.month == date.month &&
                it.day.year == date.year }
        return if (position > -1) position else null
    }

    /**
     * Month headers take the first activity's day, or the 1st of the month when the month is
     * empty. A day header is emitted whenever an activity's day differs from the previous
     * activity's day.
     */
    private fun getAgendaItems(agendaMonths: List<CalendarAgendaMonth>): List<CalendarAgendaItem> {
        val agendaItems = ArrayList<CalendarAgendaItem>()
        agendaMonths.forEach { month ->
            val monthActivity = month.toWrapper()
            var dayDescriptor = -1
            var day: DateNoTime

            if (monthActivity.isEmpty()) {
                // Empty month starts at its first day
                day = DateNoTime(month.month.year, month.month.month, 1)
            } else {
                day = monthActivity[0].day
            }

            // Add agenda header for month
            agendaItems.add(CalendarAgendaMonthItem(day))

            if (monthActivity.isEmpty()) {
                // No activities in month, add "No Tasks to show" label
                agendaItems.add(CalendarAgendaNoActivityItem(CalendarAgendaNoActivityItem.Type.NoActivity, day))
            }

            monthActivity.forEach {
                day = it.day

                // Within a year, month * 31 + day stays in the range 32..403, below 432, so
                // distinct dates get distinct keys. For example, 2024-03-05 gives 809600 + 93 + 5
                // = 809698.
                val descriptor = day.year * 400 + day.month * 31 + day.day
                if (descriptor != dayDescriptor) {
                    // Add agenda header for day
                    agendaItems.add(CalendarAgendaDayItem(day))
                    dayDescriptor = descriptor
                }

                // Add activity item
                agendaItems.add(it.getEvent())
            }
        }
        return agendaItems
    }

    /**
     * The month of the first new row decides placement: the same month as the current first month,
     * or a later one, appends; an earlier month prepends. For example, with the agenda starting in
     * March 2024, a result starting in February 2024 is inserted at 0 under a single
     * RangeInserted.
     */
    private fun addAgendaItems(newAgenda: List<CalendarAgendaItem>) {
        if (newAgenda.isEmpty()) {
            return
        }

        // Find if we should insert new items at begin or at end
        var atEnd = true
        if (!agenda.isEmpty()) {
            val firstMonth = getFirstAgendaMonth()
            val newMonth = newAgenda[0].day
            atEnd = newMonth.year > firstMonth.year || newMonth.year == firstMonth.year && newMonth.month >= firstMonth.month
        }

        val position = if (atEnd) agenda.size else 0

        itemChanges.add(ItemChange.RangeInserted(position, newAgenda.size))

        if (atEnd) {
            agenda.addAll(newAgenda)
        } else {
            agenda.addAll(0, newAgenda)
        }
    }

    /**
     * Matches by identity (===), so only the exact row object held in the list is found, not an
     * equal copy.
     */
    fun getPositionForItemReference(item: CalendarAgendaItem): Int? {
        val position = agenda.indexOfFirst { item === it }
        return if (position > -1) position else null
    }
}
