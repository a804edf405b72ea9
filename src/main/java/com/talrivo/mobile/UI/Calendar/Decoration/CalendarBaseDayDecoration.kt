/*
 * Shared base for day decorations: it reads the display density for dp sizing, resolves the task
 * and appointment colors once, and keeps one filled anti-aliased paint whose color subclasses set
 * before each draw.
 */
package com.talrivo.mobile.UI.Calendar.Decoration

import android.content.Context
import android.graphics.Paint

import androidx.core.content.ContextCompat

import com.talrivo.mobile.R

abstract class CalendarBaseDayDecoration(context: Context): CalendarDayDecoration {
  protected val density = context.resources.displayMetrics.density
  protected val taskColor: Int = ContextCompat.getColor(context, R.color.calendarTask)
  protected val appointmentColor: Int = ContextCompat.getColor(context, R.color.calendarAppointment)
  protected val paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.FILL
  }
}
