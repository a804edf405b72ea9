/*
 * Holds the colours, pixel sizes and prepared paints for drawing a calendar. Construction converts
 * each dp argument to pixels with the display density, and text sizes with scaledDensity.
 * default() fills colours from app resources and gives a week view a custom height of 20 dp and a
 * month view zero.
 */
package com.talrivo.mobile.UI.Calendar

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R

/**
 * Parameters without val only feed the pixel fields below; headerTextColor and weekendTextColor
 * default to the day and weekend colours given earlier in the list.
 */
class CalendarStyle(
    resources: Resources,
    val dayTextColor: Int,
    val dayWeekendColor: Int,
    val dayNotInMonthColor: Int,
    val daySelectedTodayColor: Int = Color.WHITE,
    val dayTodayTextColor: Int,
    val headerTextColor: Int = dayTextColor,
    val weekendTextColor: Int = dayWeekendColor,
    headerTextSize : Float = 12f,
    dayTextSize : Float = 14f,
    val selectedBackgroundColor: Int,
    val selectedTodayBackground: Int,
    headerPaddingTop: Float = 14f,
    headerPaddingBottom: Float = 8f,
    dayWidth: Float = 30f,
    dayPaddingBottom: Float = 4f,
    lastPaddingBottom: Float = 6f,
    paddingHorizontal: Float = 16f,
    customHeight: Float) {

    /**
     * Pixels per dp; at 2.0, dayWidth 30 becomes dimenDayWidth 60.
     */
    val density = resources.getDisplayMetrics().density
    /**
     * Used only for the two text sizes so they follow the user's font scale.
     */
    private val scaledDensity: Float = resources.getDisplayMetrics().scaledDensity
    val dimenHeaderPaddingTop = headerPaddingTop * density
    val dimenHeaderPaddingBottom = headerPaddingBottom * density
    val dimenLastPaddingBottom = lastPaddingBottom * density
    val dimenDayWidth = dayWidth * density
    val dimenDayPaddingBottom = dayPaddingBottom * density
    val dimenPaddingHorizontal = paddingHorizontal * density
    /**
     * Zero for the month view, because default() passes 0 there.
     */
    val dimenCustomHeight = customHeight * density

    /**
     * No colour is set here, so drawing code picks it per shape.
     */
    val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    val currentStrokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        // The outline reuses the selected-today background colour, with a stroke one dp wide.
        color = selectedTodayBackground
        strokeWidth = 1f * density
    }

    val headerText = TextPaint().apply {
        isAntiAlias = true
        // For example, 12 at scaledDensity 3 gives 36 px.
        textSize = headerTextSize * scaledDensity
    }

    val dayText = TextPaint().apply {
        isAntiAlias = true
        textSize = dayTextSize * scaledDensity
    }

    companion object {
        /**
         * Arguments not passed keep constructor defaults, such as white for selected-today text
         * and the paddings and widths in dp.
         */
        fun default(context: Context, weekView: Boolean): CalendarStyle {
            val colorBlack400 = ContextCompat.getColor(context, R.color.colorBlack400)
            val colorBlack600 = ContextCompat.getColor(context, R.color.colorBlack600)
            val colorBlack900 = ContextCompat.getColor(context, R.color.colorBlack900)
            val colorPrimary200 = ContextCompat.getColor(context, R.color.colorPrimary200)
            val colorPrimary600 = ContextCompat.getColor(context, R.color.colorPrimary600)
            return CalendarStyle(
                    resources = context.resources,
                    dayTextColor = colorBlack900,
                    dayWeekendColor = colorBlack600,
                    dayNotInMonthColor = colorBlack400,
                    dayTodayTextColor = colorPrimary600,
                    selectedBackgroundColor = colorPrimary200,
                    selectedTodayBackground = colorPrimary600,
                    customHeight = if (weekView) 20f else 0f)
        }
    }

}
