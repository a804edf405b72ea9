/*
 * Draws a calendar grid: a row of weekday names above one week or several weeks of day numbers. It
 * also turns a tap on a cell into a date callback. Set style, localized and mode before calling
 * setDates. setDates computes the grid layout and the today and selected positions, and it
 * initializes firstDate, which onDraw needs. onDraw maps each cell index to a label, a highlight
 * and a date for the decorations. Touch handling either drags rows vertically, when the grid is
 * taller than the view, or tracks the pressed cell and reports it on release.
 */
package com.talrivo.mobile.UI.Calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgenda
import com.talrivo.mobile.UI.Calendar.Decoration.CalendarDayDecoration
import com.talrivo.mobile.Utils.TimeUtils
import java.util.Calendar

class CalendarPickerView : View {

    /**
     * Week is a single object, so drawDayNumber can test for it with a plain equality check; Month
     * carries whether the grid always has six rows.
     */
    sealed class PickerMode {
        object Week : PickerMode()
        class Month(val sixWeeks: Boolean) : PickerMode()
    }

    /* member variables */

    lateinit var style: CalendarStyle
    lateinit var localized: CalendarLocalized
    var dayDecorations: List<CalendarDayDecoration>? = null
    var onDateClicked: ((Calendar) -> Unit)? = null

    /* internal members */

    private var offsetToday: Int? = null
    /**
     * Cells are identified by 1-based offsets from the first of the displayed month: offset 1 is
     * the 1st, 0 is the previous month's last day, and negative values go further back.
     */
    private var offsetSelected: Int? = null
    /**
     * Offset of the cell currently under the finger. The setter redraws only on a real change, so
     * repeated MOVE events over the same cell do not redraw.
     */
    private var offsetActive: Int? = null
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * First and last dates shown in the grid, recomputed by each setDates call.
     */
    lateinit var firstLast: Pair<Calendar, Calendar>
        private set
    lateinit private var firstDate: CalendarAgenda.CalendarDate

    private var numOfDays: Int = 0
    private var numOfDaysBefore: Int = 0
    /**
     * Cell index of the grid's top-left cell relative to the 1st (cell index + 1 = offset). It is
     * zero or negative once setDates has finished.
     */
    private var startFrom: Int = 0
    private var numOfRows: Int = 0
    private var displayedDate: Calendar? = null
    private var lastHeight: Int = 0

    /**
     * Number of rows hidden above the top of the view while dragging; onDraw starts its rows here.
     */
    private var scrolledRows: Int = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    private var maxRowsToScroll: Int = 0
    private val touchPoint = PointF()
    private var touchIsScrolling = false
    private var prevScrolledRows = 0

    var mode: PickerMode = PickerMode.Week
    var page: Int = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Starting from a far-past date means the first setDates call sees a change and resets
     * scrolledRows.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        displayedDate = Calendar.getInstance().apply {
            timeInMillis = Long.MIN_VALUE
        }
    }

    /**
     * Header (top padding, text height above the baseline via the negative ascent, bottom padding)
     * plus every row plus the final padding.
     */
    val desiredHeight: Int
        get() {
            val dayHeight = style.dimenDayWidth + style.dimenDayPaddingBottom + style.dimenCustomHeight
            return (style.dimenHeaderPaddingTop - style.headerText.fontMetrics.ascent + style.dimenHeaderPaddingBottom + numOfRows * dayHeight + style.dimenLastPaddingBottom).toInt()
        }

    private fun getOffsetForPoint(x: Float, y: Float): Int? {
        // Spacing between cell starts: the content width minus one day width, split over six gaps,
        // so the seventh cell ends at the right padding.
        val columnWidth = (width.toFloat() - 2 * style.dimenPaddingHorizontal - style.dimenDayWidth) / 6
        val dayHeight = style.dimenDayPaddingBottom + style.dimenDayWidth + style.dimenCustomHeight
        val headerOffset = (style.dimenHeaderPaddingTop - style.headerText.fontMetrics.ascent + style.dimenHeaderPaddingBottom)

        // Adds scrolledRows because the drawn rows are shifted up by that many.
        val row = ((y - headerOffset) / dayHeight).toInt() + scrolledRows
        val column = ((x - style.dimenPaddingHorizontal) / columnWidth).toInt()

        return if (row in 0 until numOfRows && column in 0 until 7) {
            // Same indexing as onDraw (startFrom + row * 7 + column), plus 1 to turn it into an
            // offset.
            row * 7 + column + startFrom + 1
        } else {
            null
        }
    }

    override fun onDraw(canvas: Canvas) {

        displayedDate ?: throw IllegalStateException("setDisplayedDate was not called")

        val paddingStart = style.dimenPaddingHorizontal
        val contentWidth = width.toFloat() - 2 * paddingStart
        val dayWidth = style.dimenDayWidth
        val columnWidth = (contentWidth - dayWidth) / 6
        val dayHeight = style.dimenDayPaddingBottom + style.dimenDayWidth + style.dimenCustomHeight
        val headerOffset = style.dimenHeaderPaddingTop - style.headerText.fontMetrics.ascent
        // The ascent is negative, so subtracting this value in drawDayNumber moves the baseline
        // down and roughly centers the number in its circle.
        val textOffset = style.dayText.fontMetrics.ascent * 0.9f / 2f

        // A single instance is reused and overwritten for every cell.
        val currentDate = CalendarAgenda.CalendarDate(0, 0, 0)

        for (column in 0 until 7) {

            // Converts a column to a Calendar weekday constant; with firstDay 2 (Monday), column 6
            // gives (2+6-1)%7+1 = 1, Sunday.
            val dayInMonth = ((localized.firstDay + column - 1) % 7) + 1
            val startX = paddingStart + column * columnWidth

            drawDayName(canvas, dayInMonth, startX, headerOffset, dayWidth)

            // Rows above scrolledRows are skipped, and later rows move up by the same count.
            for (row in scrolledRows until numOfRows) {

                val current = startFrom + row * 7 + column
                setDateFromCurrent(currentDate, current)
                val startY = headerOffset + dayHeight * (row - scrolledRows) + style.dimenHeaderPaddingBottom

                drawDayNumber(canvas, dayInMonth, current, startX, startY, dayWidth, textOffset)

                drawDecorators(canvas, currentDate, startX, startY, dayWidth, dayHeight)
            }
        }
    }

    /**
     * Builds the date from firstDate, which is the day before the 1st and so lies in the previous
     * month. Negative cells keep that month, cells inside the month add 1 and cells past the end
     * add 2. For January, December + 1 = 13 wraps to month 1 of the next year.
     */
    private fun setDateFromCurrent(currentDate: CalendarAgenda.CalendarDate, current: Int) {
        currentDate.year = firstDate.year
        currentDate.month = firstDate.month

        if (current < 0) {
            currentDate.day = numOfDaysBefore + current + 1
        } else if (current >= numOfDays) {
            currentDate.month = currentDate.month + 2
            currentDate.day = current - numOfDays + 1
        } else {
            currentDate.month = currentDate.month + 1
            currentDate.day = current + 1
        }

        if (currentDate.month > 12) {
            currentDate.month -= 12
            ++currentDate.year
        }
    }

    private fun drawDecorators(canvas: Canvas, date: CalendarAgenda.CalendarDate, startX: Float, startY: Float, columnWidth: Float, dayHeight: Float) {
        dayDecorations?.forEach {
            it.onDrawAfter(canvas, date, startX, startY, columnWidth, dayHeight)
        }
    }

    /**
     * Same weekday formula as in onDraw.
     */
    private fun dayInMonth(column: Int): Int {
        return ((localized.firstDay + column - 1) % 7) + 1
    }

    private fun drawDayName(canvas: Canvas, dayInMonth: Int, startX: Float, startY: Float, columnWidth: Float) {
        val dayName = localized.shortWeekdays[dayInMonth]
        val textX = startX + (columnWidth - style.headerText.measureText(dayName)) / 2
        style.headerText.color = if (isWeekend(dayInMonth)) style.weekendTextColor else style.headerTextColor
        canvas.drawText(dayName, textX, startY, style.headerText)
    }

    private fun drawDayNumber(canvas: Canvas, dayInMonth: Int, current: Int, startX: Float, startY: Float, columnWidth: Float, textOffset: Float) {
        val dayText: String
        val isCurrentMonth: Boolean

        if (current < 0) {
            dayText = (numOfDaysBefore + current + 1).toString()
            isCurrentMonth = false
        } else {
            // Cells past the month's end wrap to next month's days: with 30 days, cell 31 is
            // labelled 2.
            val day = current % numOfDays
            isCurrentMonth = current < numOfDays
            dayText = (day + 1).toString()
        }
        val halfDimenDayWidth = style.dimenDayWidth / 2f

        val currentOffset = current + 1

        val isToday = offsetToday == currentOffset
        val isActiveToday = offsetActive == currentOffset
        val isSelected = offsetSelected == currentOffset

        // Today selected gets the selected-today fill. Today unselected gets an optional pressed
        // fill and then an outline ring. Any other pressed or selected cell gets the selected
        // fill.
        if (isToday || isActiveToday || isSelected) {
            fun drawCircle(color: Int) {
                style.fillPaint.color = color
                canvas.drawCircle(startX + columnWidth / 2, startY + halfDimenDayWidth, halfDimenDayWidth, style.fillPaint)
            }

            when {
                isToday -> {
                    if (isSelected) drawCircle(style.selectedTodayBackground)
                    else {
                        if (isActiveToday) drawCircle(style.selectedBackgroundColor)
                        canvas.drawCircle(startX + columnWidth / 2, startY + halfDimenDayWidth, halfDimenDayWidth, style.currentStrokePaint)
                    }
                }
                else -> {
                    drawCircle(style.selectedBackgroundColor)
                }
            }
        }

        val dayTextX = startX + (columnWidth - style.dayText.measureText(dayText)) / 2
        style.dayText.color = when {
            isToday -> if (isSelected) style.daySelectedTodayColor else style.dayTodayTextColor
            // Days outside the month are dimmed only in month mode; a week row shows them in
            // normal colors.
            !isCurrentMonth && mode != PickerMode.Week -> style.dayNotInMonthColor
            isWeekend(dayInMonth) -> style.dayWeekendColor
            else -> style.dayTextColor
        }

        canvas.drawText(dayText, dayTextX, (startY + halfDimenDayWidth - textOffset).toInt().toFloat(), style.dayText)
    }

    fun setDates(displayed: Calendar, selected: Calendar?) {
        val calendarTmp = displayed.clone() as Calendar

        calendarTmp.set(Calendar.DAY_OF_MONTH, 1)
        val dayOfWeek = calendarTmp.get(Calendar.DAY_OF_WEEK)

        // Example: firstDay 2 (Monday) and the 1st on Wednesday (4) gives -2, so the row begins
        // with the two days before the 1st.
        startFrom = localized.firstDay - dayOfWeek
        val calendarBefore = displayed.clone() as Calendar
        calendarBefore.add(Calendar.MONTH, -1)
        numOfDaysBefore = calendarBefore.getActualMaximum(Calendar.DAY_OF_MONTH)
        numOfDays = displayed.getActualMaximum(Calendar.DAY_OF_MONTH)

        when (val mode = mode) {
            is PickerMode.Week -> {
                // A positive startFrom would start the row after the 1st, so moving back a week
                // keeps the 1st visible.
                if (localized.firstDay > Calendar.SUNDAY && dayOfWeek == Calendar.SUNDAY) startFrom -= 7 // week does not start on Sunday but the month does
                numOfRows = 1

                val week = displayed.get(Calendar.WEEK_OF_MONTH)

                if (week > 0) {
                    // Shifts the grid down to the displayed date's week. One is subtracted unless
                    // the 1st falls in week 0 under the Calendar's week rules.
                    val weeksBefore = if (calendarTmp.get(Calendar.WEEK_OF_MONTH) == 0) 0 else 1
                    val weekStart = week - weeksBefore
                    startFrom += weekStart * 7
                }
            }
            is PickerMode.Month -> {
                if (mode.sixWeeks) {
                    numOfRows = 6
                    if (startFrom > 0) startFrom -= 7
                } else {
                    // Covers the days from the first cell to the month's end: 31 days with
                    // startFrom -2 gives ceil(33/7) = 5 rows.
                    numOfRows = Math.ceil((numOfDays + -1 * startFrom).toDouble() / 7).toInt()
                    // A positive start would cut off the 1st, so the grid moves back a week and
                    // gains a row: startFrom 1 becomes -6 with 6 rows.
                    if (startFrom > 0) {
                        startFrom -= 7
                        ++numOfRows
                    }
                }
            }
        }

        val displayedDateClean = TimeUtils.cloneCalendarWithoutTime(displayed)
        // Compared before the field is overwritten, so that only a new date resets the scroll
        // position.
        val displayDateChanged = this.displayedDate != displayedDateClean
        this.displayedDate = displayedDateClean

        // dateForOffset(0) is the day before the 1st, so a one-day difference from it matches
        // offset 1, the 1st.
        val firstDayCalendar = dateForOffset(0)
        firstDate = CalendarAgenda.CalendarDate(firstDayCalendar)

        val today = Calendar.getInstance().apply {
            TimeUtils.resetCalendarTime(this)
        }

        offsetToday = TimeUtils.getDateDiffInDaysReal(today.time, firstDayCalendar.time)

        offsetSelected = selected?.let {
            val selectedDateClean = TimeUtils.cloneCalendarWithoutTime(it)
            TimeUtils.getDateDiffInDaysReal(selectedDateClean.time, firstDayCalendar.time)
        }

        if (displayDateChanged) scrolledRows = 0

        // Must run after numOfRows is set, because both scroll bounds depend on it.
        refreshScrollState()
        // Offset of the top-left cell; the last date uses the bottom-right cell, e.g. startFrom -2
        // with 5 rows gives offsets -1 to 33.
        val firstDate = dateForOffset(startFrom + 1)
        val lastDate = dateForOffset(startFrom + numOfRows * 7)

        firstLast = Pair(firstDate, lastDate)

        invalidate()
    }

    /**
     * Converts a 1-based offset to a Calendar by adding (offset - 1) days to the 1st of the
     * displayed month.
     */
    private fun dateForOffset(offset: Int): Calendar {
        return (displayedDate!!.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.DAY_OF_MONTH, offset - 1)
        }
    }

    /**
     * TouchEvent for scrolling
     */

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action and MotionEvent.ACTION_MASK

        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Raw screen coordinates keep the drag distance stable; event.x and event.y are
                // used only for hit-testing the cell.
                val x = event.rawX
                val y = event.rawY

                if (action == MotionEvent.ACTION_DOWN) {
                    touchPoint.x = x
                    touchPoint.y = y
                    touchIsScrolling = false
                    prevScrolledRows = scrolledRows
                }

                if (!touchIsScrolling && maxRowsToScroll > 0) {
                    val dx = Math.abs(x - touchPoint.x)
                    val dy = Math.abs(y - touchPoint.y)
                    // A vertical move over 10dp that stays within 40dp horizontally turns the
                    // touch into a scroll and drops the pressed cell.
                    if (dy > 10 * style.density && dx < 40 * style.density) {
                        touchIsScrolling = true
                        offsetActive = null
                    }
                }

                if (touchIsScrolling) {
                    val dayHeight = style.dimenDayWidth + style.dimenDayPaddingBottom + style.dimenCustomHeight

                    // Rounds the drag to whole rows and clamps it to [0, maxRowsToScroll]. With a
                    // 50px row, dragging up 80px gives 80/50 + 0.5 = 2.1, so 2 more rows than at
                    // ACTION_DOWN.
                    scrolledRows = Math.max(0, Math.min(((touchPoint.y - y) / dayHeight + .5f).toInt() + prevScrolledRows, maxRowsToScroll))
                } else {
                    offsetActive = getOffsetForPoint(event.x, event.y)
                }
            }
            MotionEvent.ACTION_UP -> {
                // Fires only when the release ends on a tracked cell; scrolling has already
                // cleared it.
                offsetActive?.let {
                    onDateClicked?.invoke(dateForOffset(it))
                    performClick()
                    playSoundEffect(SoundEffectConstants.CLICK)
                    offsetActive = null
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                offsetActive = null
            }
            else -> return super.onTouchEvent(event)
        }

        // Consuming these actions keeps the rest of the gesture coming to this view.
        return true
    }

    /**
     * Measure
     */

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)

        var measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // EXACTLY keeps the given height. AT_MOST caps the desired height at the limit, and
        // UNSPECIFIED takes the desired height.
        when (heightMode) {
            MeasureSpec.AT_MOST -> {
                measuredHeight = Math.min(desiredHeight, measuredHeight)
            }
            MeasureSpec.UNSPECIFIED -> {
                measuredHeight = desiredHeight
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only the height affects the scroll bounds, so width changes are ignored.
        if (lastHeight != h) {
            lastHeight = h

            refreshScrollState()
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    private fun refreshScrollState() {
        val dayHeight = style.dimenDayWidth + style.dimenDayPaddingBottom + style.dimenCustomHeight

        // The rows that do not fit, rounded up: desired 400, height 300 and a 60px row give
        // ceil(1.67) = 2. The result is clamped to between 0 and numOfRows.
        maxRowsToScroll = Math.max(0, Math.min(Math.ceil(((desiredHeight - height) / dayHeight).toDouble()).toInt(), numOfRows))
        // Pulls the current scroll back inside the new bound after a resize or a date change.
        scrolledRows = Math.max(0, Math.min(scrolledRows, maxRowsToScroll))
    }

    private fun isWeekend(day: Int): Boolean {
        // Expects a weekday constant from the column formula, not a day of the month.
        return day == Calendar.SUNDAY || day == Calendar.SATURDAY
    }
}
