/*
 * Stacks rounded bars upward from a fixed offset above the bottom of a day cell: first a task bar,
 * then one bar for each day part that has appointments. Each bar's start and length are counted in
 * thirds of the cell width. Each draw returns the y where the next bar begins, so bars never
 * overlap.
 */
package com.talrivo.mobile.UI.Calendar.Decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF

import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgenda

import kotlin.math.min

class CalendarWeekDayDecoration(
  context: Context,
  private val agenda: CalendarAgenda
): CalendarBaseDayDecoration(context) {
  private val cornerRadius = density * 2
  private val height = density * 20
  private val rectHeight = density * 4
  private val margin = density * 1

  private val tmpRect = RectF(0f, 0f, 0f, 0f)

  override fun onDrawAfter(c: Canvas, d: CalendarAgenda.CalendarDate, x: Float, y: Float, w: Float, h: Float) {
    val day = agenda.getDay(d) ?: return
    // Each ordinal acts as a bar length in thirds; an ordinal of 0 draws nothing.
    val values = arrayOf(
      day.morningAppointments.ordinal,
      day.afternoonAppointments.ordinal,
      day.nightAppointments.ordinal
    )

    var cy = y + h - height

    if (day.taskCount > 0) {
      paint.color = taskColor
      // The task bar starts at the left edge and is capped at three thirds, so 5 tasks fill the
      // full width.
      cy = drawRect(c, x, cy, w, 0F, min(3, day.taskCount).toFloat())
    }

    paint.color = appointmentColor

    // The index picks the starting third, so a night bar of ordinal 1 spans from x + 2w/3 to x +
    // w.
    values.forEachIndexed { i, value ->
      if (value > 0F) {
        cy = drawRect(c, x, cy, w, i.toFloat(), value.toFloat())
      }
    }
  }

  /**
   * One RectF is reused across calls; the return value is y advanced by the bar height plus the
   * margin.
   */
  private fun drawRect(c: Canvas, x: Float, y: Float, w: Float, offset: Float, parts: Float): Float {
    val left = x + offset * w / 3
    tmpRect.left = left
    tmpRect.top = y
    tmpRect.right = left + parts * w / 3
    tmpRect.bottom = y + rectHeight
    c.drawRoundRect(tmpRect, cornerRadius, cornerRadius, paint)
    return y + rectHeight + margin
  }
}
