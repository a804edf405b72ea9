/*
 * Binds one busy day to a VoyagerBusyDayView in a pager. The day and its task and appointment
 * counts, rounded to whole numbers, are captured once at construction, and a tap reports the day
 * to the given callback.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Context
import android.view.View
import com.talrivo.libpipeliner.services.domain.voyager.calendar.VoyagerCalendarBusyDay
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerBusyDayView
import kotlin.math.roundToInt

class VoyagerBusyDayViewBinder(busyDay: VoyagerCalendarBusyDay, private val onClick: (DateNoTime) -> Unit): VoyagerPagerViewBinder {
    private val day: DateNoTime = busyDay.day
    private val tasksCount = busyDay.taskCount.roundToInt()
    private val appointmentsCount = busyDay.appointmentCount.roundToInt()

    override fun createView(context: Context): VoyagerBusyDayView {
        return VoyagerBusyDayView(context)
    }

    override fun configureView(view: View) {
        // Only views that canUseView accepts get through; any other view fails with
        // IllegalArgumentException.
        require(view is VoyagerBusyDayView)
        view.configure(day, tasksCount, appointmentsCount)
        view.setOnClickListener { onClick(day) }
    }

    override fun canUseView(view: View) = view is VoyagerBusyDayView
}
