/*
 * Declares the one hook a day decoration implements to paint a date's marks inside the cell at x,
 * y, w, h.
 */
package com.talrivo.mobile.UI.Calendar.Decoration

import android.graphics.Canvas

import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgenda

interface CalendarDayDecoration {
  fun onDrawAfter(
    c: Canvas,
    d: CalendarAgenda.CalendarDate,
    x: Float,
    y: Float,
    w: Float,
    h: Float
  )
}
