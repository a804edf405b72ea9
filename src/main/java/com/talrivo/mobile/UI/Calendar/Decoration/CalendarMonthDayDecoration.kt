/*
 * Marks a day cell with up to two dots: a task dot when the agenda day has tasks, and an
 * appointment dot when any of the three day parts has appointments. It first measures the combined
 * width of the dots, then centers that row horizontally. It then draws the dots left to right with
 * the shared paint.
 */
package com.talrivo.mobile.UI.Calendar.Decoration

import android.content.Context
import android.graphics.Canvas

import com.talrivo.libpipeliner.services.domain.activity.calendar.AppointmentDayPartSize
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgenda

class CalendarMonthDayDecoration(
  context: Context,
  private val agenda: CalendarAgenda
): CalendarBaseDayDecoration(context) {
  private val radius = density * 2
  private val between = density * 1

  override fun onDrawAfter(c: Canvas, d: CalendarAgenda.CalendarDate, x: Float, y: Float, w: Float, h: Float) {
    // Dates the agenda has no entry for get no marks.
    val day = agenda.getDay(d) ?: return

    val drawTaskPoint = day.taskCount > 0
    val drawAppointmentPoint = day.morningAppointments != AppointmentDayPartSize.NoAppointment
        || day.afternoonAppointments != AppointmentDayPartSize.NoAppointment
        || day.nightAppointments != AppointmentDayPartSize.NoAppointment

    if (drawTaskPoint || drawAppointmentPoint) {
      val diameter = radius * 2
      var marksWidth = 0f
      if (drawTaskPoint) {
        marksWidth += diameter
      }
      if (drawAppointmentPoint) {
        if (marksWidth > 0) {
          marksWidth += between
        }
        marksWidth += diameter
      }

      // Example at density 1: radius 2, gap 1 and diameter 4, so both dots span 4 + 1 + 4 = 9. In
      // a cell 40 wide, cx starts at x + 15.5.
      var cx = x + (w - marksWidth) / 2
      // The vertical position uses w rather than h, placing the row near the bottom of a square
      // cell; with w 40, cy is y + 35.
      val cy = y + w - diameter - between

      if (drawTaskPoint) {
        paint.color = taskColor
        c.drawCircle(cx + radius, cy, radius, paint)
        // Step past the first dot and the gap so the appointment dot sits beside it.
        cx += diameter + between
      }

      if (drawAppointmentPoint) {
        paint.color = appointmentColor
        c.drawCircle(cx + radius, cy, radius, paint)
      }
    }
  }
}
