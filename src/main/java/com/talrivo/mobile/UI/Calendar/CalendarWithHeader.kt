/*
 * Stacks a one-week calendar and an expandable month calendar under a top bar showing the month
 * name, today's day, a "now" button and an arrow. Unless the month view is always expanded, a
 * vertical drag or a tap on the month label moves animatedFraction between 0 (week only) and 1
 * (month fully shown). onMeasure reads that fraction to grow or shrink the widget's height, while
 * the month view's alpha and the arrow's rotation follow it. One selectedDate Calendar is pushed
 * to both views, and the three callback properties report selection, displayed ranges and "now"
 * taps.
 */
package com.talrivo.mobile.UI.Calendar

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Calendar.Decoration.CalendarDayDecoration
import com.talrivo.mobile.UI.ParentInterceptorOverride
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.CalendarWithHeaderBinding
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min

class CalendarWithHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ParentInterceptorOverride {
    /**
     * Fired by invokeDateChangedCallback with isWeekView true while the month view is hidden, and
     * only when the visible view reports a non-null range.
     */
    var onDateChanged: ((calendarView: CalendarWithHeader, isWeekView: Boolean, displayedDateRange: Pair<Calendar, Calendar>) -> Unit)? = null
    var onDateSelected: ((calendarView: CalendarWithHeader) -> Unit)? = null
    /**
     * Returning true skips the default jump to today; the haptic feedback happens either way.
     */
    var onNowPressed: ((calendarView: CalendarWithHeader) -> Boolean)? = null

    /**
     * Updated in place: setSelectedDate copies another Calendar's time into it rather than
     * replacing the reference, and it is then pushed to both views.
     */
    private var selectedDate = Calendar.getInstance()
    /**
     * Fixed when a drag starts: true when the month view was hidden, so the gesture expands it.
     */
    private var dragToShowMonth = false
    /**
     * Taken from the widget's height the first time a drag or an expansion starts while it is
     * still 0, and not updated after that.
     */
    private var weekViewHeight = 0
    /**
     * 0 means week only and 1 means month fully shown. onMeasure, the month view's alpha and the
     * arrow's rotation all read this value.
     */
    private var animatedFraction = 0f
    private val decelerateInterpolator = DecelerateInterpolator()
    private var isDragging = false
    private var isAnimating = false
    /**
     * Remembers the last height measure mode, so the children's layout params are rewritten only
     * when that mode changes.
     */
    private var heightWrapContent = true
    val alwaysExpanded: Boolean
    private val showSixWeeks: Boolean
    val localized get() = binding.monthView.localized
    private val isMonthVisible get() = binding.monthView.isVisible
    var isLoading: Boolean
        get() = binding.calendarTopBar.progressBar.isVisible
        set(value) {
            binding.calendarTopBar.progressBar.isVisible = value
        }
    var isSwipeEnabled: Boolean
        get() = binding.weekView.isSwipeEnabled
        set(value) {
            binding.weekView.isSwipeEnabled = value
            binding.monthView.isSwipeEnabled = value
        }

    /**
     * Only the calendar that is currently visible is invalidated along with the container.
     */
    override fun invalidate() {
        super.invalidate()
        if (binding.monthView.isVisible) binding.monthView.invalidate() else binding.weekView.invalidate()
    }

    override var parentViewToIntercept: ViewGroup? = null
    private var scrollDetector: ScrollGestureDetector? = null
    val binding: CalendarWithHeaderBinding

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CalendarWithHeader)
            // Read before the detector is created below, because an always-expanded calendar gets
            // no drag gesture.
            alwaysExpanded = array.getBoolean(R.styleable.CalendarWithHeader_alwaysExpanded, false)
            showSixWeeks = array.getBoolean(R.styleable.CalendarWithHeader_alwaysShowSixWeeks, false)

            array.recycle()
        } else {
            alwaysExpanded = false
            showSixWeeks = false
        }

        // Without a detector, onInterceptTouchEvent and onTouchEvent fall straight through to
        // FrameLayout.
        if (!alwaysExpanded) {
            scrollDetector = ScrollGestureDetector(context.resources).apply {
                connectScrollGestureDetector(this)
            }
        }

        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout.
        binding = CalendarWithHeaderBinding.inflate(LayoutInflater.from(context), this, true)

        val iconColor = ContextCompat.getColor(context, R.color.colorPrimary600)
        binding.calendarTopBar.calendarIcon.setColorFilter(iconColor)
        binding.calendarTopBar.arrowIndicator.apply {
            if (alwaysExpanded) isVisible = false
            else setColorFilter(ContextCompat.getColor(context, R.color.colorBlack600))
        }

        binding.calendarTopBar.nowLayout.setOnClickListener {
            if (onNowPressed?.invoke(this) != true) {
                changeDate(Calendar.getInstance(), true)
            }
            binding.calendarTopBar.nowLayout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }

        if (alwaysExpanded) {
            binding.calendarTopBar.monthLayout.isEnabled = false
        } else {
            binding.calendarTopBar.monthLayout.setOnClickListener {
                toggleMonthView()
                binding.calendarTopBar.monthLayout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }

        // Used by both views. Tapping a day selects it and fires onDateSelected.
        val onDayClickedCallback = { _: CalendarView, date: Calendar ->
            // The date change is animated only when the month view is always expanded.
            changeDate(date, alwaysExpanded)
        }
        // Refreshes the header before emitting, so listeners see an up-to-date title.
        val onDateChangedCallback = { _: CalendarView ->
            refreshMonthName()
            invokeDateChangedCallback()
        }
        arrayOf(binding.weekView, binding.monthView).forEach {
            it.onDateClicked = onDayClickedCallback
            it.onDateChanged = onDateChangedCallback
        }

        if (alwaysExpanded) {
            binding.weekView.isGone = true
            binding.monthView.apply {
                isVisible = true
                alpha = 1f
            }
        }

        binding.monthView.showSixWeeksInMonth = showSixWeeks
        (if (alwaysExpanded) binding.monthView else binding.weekView).onLoad = {
            refreshMonthName()
        }

        // Pushes the initial selected date (the current time at construction) to both views.
        updateSelectedDay()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The calendar icon shows today's day of month, and it is refreshed only on attach.
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        binding.calendarTopBar.txtCalendar.text = day.toString()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        Utility.overrideParentViewToIntercept(parentViewToIntercept, ev)
        // The detector gets the first chance to claim a vertical drag before the children receive
        // it.
        return scrollDetector?.onInterceptTouchEvent(ev) == true || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return scrollDetector?.onTouchEvent(event) == true || super.onTouchEvent(event)
    }

    /**
     * While an expand or collapse runs, every touch is swallowed, so neither the children nor the
     * detector can start a new gesture halfway through.
     */
    override fun dispatchTouchEvent(ev: MotionEvent) = if (isAnimating) true else super.dispatchTouchEvent(ev)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Any mode other than EXACTLY is treated as wrap content, and the container and both
        // calendars are switched to match.
        MeasureSpec.getMode(heightMeasureSpec).also { mode ->
            val isWrapContent = mode != MeasureSpec.EXACTLY
            if (heightWrapContent != isWrapContent) {
                heightWrapContent = isWrapContent
                val size = when (isWrapContent) {
                    true -> LayoutParams.WRAP_CONTENT
                    else -> LayoutParams.MATCH_PARENT
                }
                arrayOf(binding.calendars, binding.weekView, binding.monthView).forEach {
                    it.layoutParams = it.layoutParams.apply {
                        height = size
                    }
                }
            }
        }

        // Example: with weekViewHeight 300, a full measured height of 900 and a fraction of 0.5,
        // the measured height becomes 300 + 600 × 0.5 = 600.
        if ((isAnimating || isDragging) && animatedFraction < 1f) {
            // interpolate the height between the week view and the full height while animating or dragging
            val maxHeight = (weekViewHeight + (measuredHeight - weekViewHeight) * animatedFraction).toInt()
            setMeasuredDimension(measuredWidth, maxHeight)
        }
    }

    fun getSelectedTime(): Date {
        return selectedDate.time
    }

    fun setSelectedDate(dateNoTime: DateNoTime) {
        // DateNoTime months are 1-based and Calendar months are 0-based, so March (3) matches
        // MONTH 2. The time-of-day fields are left as they were.
        if (selectedDate.get(Calendar.DAY_OF_MONTH) != dateNoTime.day ||
            selectedDate.get(Calendar.MONTH) + 1 != dateNoTime.month ||
            selectedDate.get(Calendar.YEAR) != dateNoTime.year
        ) {
            selectedDate.set(dateNoTime.year, dateNoTime.month - 1, dateNoTime.day)
            updateSelectedDay()
        }

    }

    fun setSelectedDate(date: Calendar) {
        // Calendar equality also compares settings such as the time zone, so an equal instant in
        // another zone still updates.
        if (date == selectedDate) return
        selectedDate.time = date.time
        updateSelectedDay()
    }

    private fun updateSelectedDay() {
        binding.monthView.setSelectedDate(selectedDate)
        binding.weekView.setSelectedDate(selectedDate)

    }

    private fun refreshMonthName() {
        // The month view shows its displayed date directly. The week view needs a rule, because a
        // week can span two months.
        val currentDate = if (binding.monthView.visibility == VISIBLE) {
            binding.monthView.displayedDate
        } else {
            val dateRange = binding.weekView.displayedDateRange
            if (dateRange != null) {
                val firstDate = dateRange.first
                val firstDateDay = firstDate.get(Calendar.DAY_OF_MONTH)
                val maxFirstDay = firstDate.getActualMaximum(Calendar.DAY_OF_MONTH)

                // If the week starts within the last 3 days of a month, show the date from the end of the week.
                val in3Days = maxFirstDay - firstDateDay + 1 <= 3

                when {
                    in3Days -> dateRange.second ?: binding.weekView.displayedDate
                    else -> firstDate
                }
            } else {
                binding.weekView.displayedDate
            }
        }
        val month = currentDate.get(Calendar.MONTH)
        val year = currentDate.get(Calendar.YEAR)

        val isCurrentYear = Calendar.getInstance().get(Calendar.YEAR) == year

        // The year is appended only for years other than the current one.
        binding.calendarTopBar.txtDate.text =
            "${binding.weekView.localized.months[month]}" + if (isCurrentYear) "" else " $year"
    }

    /**
     * Same as a day tap, but onDateSelected is not fired.
     */
    fun changeDisplayedDate(newDate: Calendar, animated: Boolean) {
        changeDate(newDate, animated, false)
    }

    private fun changeDate(newDate: Calendar, animated: Boolean, invokeCallback: Boolean = true) {
        setSelectedDate(newDate)
        binding.monthView.setDisplayedDate(newDate, animated)
        // When alwaysExpanded is true the week view is hidden, so it is not moved.
        if (alwaysExpanded.not()) {
            binding.weekView.setDisplayedDate(newDate, animated)
        }
        // When the move is animated, the header is left to onDateChangedCallback, which runs
        // whenever a view reports a change.
        if (animated.not()) {
            refreshMonthName()
        }
        if (invokeCallback) onDateSelected?.invoke(this)
    }

    fun connectScrollGestureDetector(detector: ScrollGestureDetector) {
        detector.onDetect = { startDragging() }
        detector.onScroll = { drag(it) }
        detector.onEnd = { stopDragging() }
    }

    /**
     * Snap thresholds. When expanding, any fraction above 0.1 finishes the expansion. When
     * collapsing, the fraction must drop below 0.9 before it collapses, otherwise the month
     * reopens. startFrom is the progress already made toward the chosen target: collapsing at 0.85
     * passes 0.15.
     */
    private fun stopDragging() {
        if (isDragging) {
            // Snap
            val isInFirstHalf = dragToShowMonth && animatedFraction > 0.1f || dragToShowMonth.not() && animatedFraction > 0.9f
            showCalendar(showMonthView = isInFirstHalf, startFrom = if (isInFirstHalf) animatedFraction else (1f - animatedFraction))
        }
        isDragging = false
    }

    /**
     * y is the drag offset. Expanding uses y clamped to [0, max]; collapsing uses y clamped to
     * [−max, 0] and then shifted by max. Example: month 900 and week 300 give max 600, and
     * collapsing with y = −150 gives (−150 + 600) / 600 = 0.75.
     */
    private fun drag(y: Float) {
        if (isDragging.not()) return
        if (weekViewHeight == 0) weekViewHeight = height

        val monthViewHeight = binding.monthView.height
        // Until the month view has a height, for example while it is still gone, the fraction
        // stays at 0.
        if (monthViewHeight == 0) {
            animatedFraction = 0f
        } else {
            val maxHeight = monthViewHeight.toFloat() - weekViewHeight

            animatedFraction = if (dragToShowMonth) (max(0f, min(y, maxHeight)) / maxHeight)
            else ((max(-maxHeight, min(y, 0f)) + maxHeight) / maxHeight)
        }

        // The month view must be visible to take part in layout, and requestLayout makes onMeasure
        // run again with the new fraction.
        binding.monthView.visibility = VISIBLE
        binding.monthView.alpha = animatedFraction
        binding.calendarTopBar.arrowIndicator.rotation = animatedFraction * 180
        binding.monthView.requestLayout()
    }

    private fun toggleMonthView(dateChangeCallback: Boolean = true) {
        showCalendar(!binding.monthView.isVisible, 0f, dateChangeCallback)
    }

    /**
     * require throws IllegalArgumentException when alwaysExpanded is true. The callers in this
     * class only reach this method when it is false.
     */
    private fun showCalendar(showMonthView: Boolean, startFrom: Float = 0f, dateChangeCallback: Boolean = true) {
        require(alwaysExpanded.not())
        if (showMonthView && weekViewHeight == 0) weekViewHeight = height

        isAnimating = true
        animatedFraction = startFrom
        val arrow = binding.calendarTopBar.arrowIndicator
        binding.monthView.isVisible = true
        binding.monthView.animate().setDuration(ANIMATION_TIME).setInterpolator(decelerateInterpolator)
            .alpha(if (showMonthView) 1f else 0f)
            .withEndAction {
                isAnimating = false
                if (!showMonthView) binding.monthView.isGone = true
                if (dateChangeCallback) invokeDateChangedCallback()
            }
            .setUpdateListener {
                // The animator's own fraction is offset by startFrom, clamped to [0, 1] and
                // inverted for a collapse. Example: collapsing from 0.15 at an animator fraction
                // of 0.5 gives 1 − 0.65 = 0.35. The duration is not shortened, so a drag that
                // already made progress reaches the end early and then holds there.
                animatedFraction = it.animatedFraction.let { fraction ->
                    max(0f, min(fraction + startFrom, 1f)).let { if (showMonthView) it else 1f - it }
                }
                arrow.rotation = animatedFraction * 180
                binding.monthView.requestLayout()
            }

        // An opening month view jumps to the selected date without animation.
        if (showMonthView) {
            binding.monthView.setDisplayedDate(selectedDate, false)
        }
    }

    /**
     * Returns true only when a collapse was started, and false if the calendar is always expanded
     * or already collapsed.
     */
    fun hideMonthView(dateChangeCallback: Boolean = true): Boolean {
        return if (alwaysExpanded.not() && binding.monthView.isVisible) {
            toggleMonthView(dateChangeCallback)
            true
        } else {
            false
        }
    }

    /**
     * The header is refreshed even when the visible view has no range yet, in which case no
     * callback fires.
     */
    fun invokeDateChangedCallback() {
        val monthViewVisible = binding.monthView.visibility == VISIBLE
        val visibleCalendarView = if (!monthViewVisible) binding.weekView else binding.monthView

        val dateRange = visibleCalendarView.displayedDateRange
        refreshMonthName()
        if (dateRange != null) {
            onDateChanged?.invoke(
                this,
                !monthViewVisible,
                dateRange
            )
        }
    }

    /**
     * Decorations are only appended, and adding the same one twice stores it twice.
     */
    fun addDecorationForWeekView(decoration: CalendarDayDecoration) {
        binding.weekView.dayDecorations.add(decoration)
    }

    fun addDecorationForMonthView(decoration: CalendarDayDecoration) {
        binding.monthView.dayDecorations.add(decoration)
    }

    private fun startDragging() {
        dragToShowMonth = binding.monthView.isVisible.not()
        isDragging = true
    }

}
