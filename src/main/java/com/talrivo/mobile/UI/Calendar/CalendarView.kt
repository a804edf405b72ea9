/*
 * A swipeable calendar that shows one week or one month at a time through a three-page ViewPager:
 * the middle page shows the period around displayedDate, and the outer pages show the previous and
 * next periods. When a swipe settles on an outer page, displayedDate moves by one unit. The pager
 * then jumps back to the middle page without animation and every page is set up again, so the
 * pager only ever needs three items. The pager's height follows the visible page and blends
 * between neighbouring pages during a swipe. Callbacks report taps, period changes and the moment
 * the third page view exists.
 */
package com.talrivo.mobile.UI.Calendar

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Calendar.Decoration.CalendarDayDecoration
import java.util.Calendar

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Chooses the unit for computeDate and compareDay, and the picker mode of each page.
     */
    enum class Mode {
        WEEK, MONTH
    }

    /**
     * Called from a tap on any page with the tapped date, before haptic feedback is performed.
     */
    var onDateClicked: ((CalendarView, Calendar) -> Unit)? = null
    /**
     * Fires after a settled swipe or an animated setDisplayedDate, but not on the non-animated
     * path.
     */
    var onDateChanged: ((CalendarView) -> Unit)? = null
    /**
     * Runs once, posted after the third page view is created, and is then cleared.
     */
    var onLoad: ((CalendarView) -> Unit)? = null
    private val pager: CalendarViewPager
    private val adapter: CalendarPagerAdapter
    /**
     * The middle page's period; pages 0 and 2 are derived from clones of it, so changing it needs
     * a reload of the pages.
     */
    val displayedDate = Calendar.getInstance()
    /**
     * Stored as a clone, so later changes to the caller's Calendar do not reach it.
     */
    private var selectedDate: Calendar? = null
    /**
     * Read only when a month page is instantiated, so a later change affects only newly created
     * pages.
     */
    var showSixWeeksInMonth: Boolean = false
    private val mode: Mode
    var isSwipeEnabled: Boolean
        get() = pager.isEnabled
        set(value) {
            pager.isEnabled = value
        }

    val localized = CalendarLocalized.default()
    val dayDecorations: MutableList<CalendarDayDecoration> = mutableListOf()
    private val style: CalendarStyle
    /**
     * Raised only around the instant jump back to page 1 inside changeDate, so onPageScrolled
     * treats that jump's callbacks as layout-only.
     */
    private var disableDateChangeFromPageScroll = false

    init {
        var mode = Mode.MONTH
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
            // Without attrs the mode is MONTH, but when attrs exist and lack calendarMode the
            // default value WEEK gives Mode.WEEK.
            mode = when (attributes.getInt(R.styleable.CalendarView_calendarMode, WEEK)) {
                WEEK -> Mode.WEEK
                else -> Mode.MONTH
            }
            attributes.recycle()
        }
        this.mode = mode
        style = CalendarStyle.default(context, mode == Mode.WEEK)
        pager = CalendarViewPager(context)
        adapter = CalendarPagerAdapter(this)
        pager.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        pager.adapter = adapter
        // Start on the middle of the three pages so one page is available to swipe to on each
        // side.
        pager.currentItem = 1
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Mid-swipe, or resting on the middle page, only re-measure so the height tracks
                // the blended page height. Once settled on page 0 or 2 with offset exactly 0,
                // shift by -1 or +1.
                if (disableDateChangeFromPageScroll || position == 1 || positionOffset != 0f) {
                    pager.requestLayout()
                } else {
                    changeDate(position - 1)
                }
            }

            override fun onPageSelected(position: Int) = Unit
        })
        addView(pager)
    }

    override fun invalidate() {
        super.invalidate()
        // Also invalidates the middle page view so it redraws too.
        adapter.invalidateActivePage()
    }

    /**
     * Returns only -1, 0 or 1. Year and month (or week-based year and week) are packed into one
     * number, and the multipliers keep the in-year part below 400 (11*31=341, 53*7=371), so the
     * year decides first. Example: January and March of the same year give -1, however far apart
     * the days are.
     */
    private fun compareDay(day1: Calendar, day2: Calendar, mode: Mode): Int {
        val m1: Int
        val m2: Int
        val y1: Int
        val y2: Int
        when (mode) {
            Mode.MONTH -> {
                m1 = day1.get(Calendar.MONTH) * 31
                m2 = day2.get(Calendar.MONTH) * 31
                y1 = day1.get(Calendar.YEAR)
                y2 = day2.get(Calendar.YEAR)
            }
            else -> {
                m1 = day1.get(Calendar.WEEK_OF_YEAR) * 7
                m2 = day2.get(Calendar.WEEK_OF_YEAR) * 7
                y1 = weekYear(day1)
                y2 = weekYear(day2)
            }
        }

        val v1 = y1 * 400 + m1
        val v2 = y2 * 400 + m2
        return when {
            v1 < v2 -> -1
            v1 > v2 -> 1
            else -> 0
        }
    }

    /**
     * At a year boundary, counts a day in the year its week belongs to. A December day in week 1
     * counts as the next year, and a January day in week 52 or 53 as the previous year.
     */
    private fun weekYear(day: Calendar): Int {
        val year = day.get(Calendar.YEAR)
        val week = day.get(Calendar.WEEK_OF_YEAR)
        return when {
            week == 1 && day.get(Calendar.MONTH) == Calendar.DECEMBER -> year + 1
            week >= 52 && day.get(Calendar.MONTH) == Calendar.JANUARY -> year - 1
            else -> year
        }
    }

    /**
     * An animated call moves only one page, even when the target is months away, because
     * compareDay yields at most ±1.
     */
    fun setDisplayedDate(date: Calendar, animated: Boolean) {
        val diff = if (animated)
            compareDay(date, displayedDate, mode)
        else
            0

        displayedDate.time = date.time
        when (diff) {
            // Same period, or not animated: changeDate(0) skips the shift but still jumps to page
            // 1 and reloads every page, without onDateChanged.
            0 -> changeDate(0, false)
            else -> {
                // Trace for a later target (diff 1): displayedDate is set one unit before the
                // target and page 2 is set up to show the target. The animation to page 2 makes
                // onPageScrolled call changeDate(1), which lands on the target and returns to page
                // 1.
                computeDate(displayedDate, mode, -1 * diff)
                val index = 1 + diff
                adapter.reloadDateFor(index)
                pager.setCurrentItem(index, true)
            }
        }
    }

    fun setSelectedDate(date: Calendar) {
        // Calendar.equals compares the instant and the calendar settings, so the same instant with
        // other settings still reloads.
        if (date == selectedDate)
            return

        selectedDate = date.clone() as Calendar
        adapter.reloadDates()
    }

    /**
     * Counts page views ever instantiated and is never decremented, so the onLoad step runs only
     * when the count first reaches 3.
     */
    private var initializedPagerViews = 0
    private fun adapterViewInitialized() {
        if (++initializedPagerViews == 3)
            post {
                pager.requestLayout()
                onLoad?.invoke(this)
                onLoad = null
            }
    }

    private fun changeDate(value: Int, isByPageScroll: Boolean = true) {
        computeDate(displayedDate, mode, value)
        disableDateChangeFromPageScroll = true
        pager.setCurrentItem(1, false)
        disableDateChangeFromPageScroll = false
        // The adapter's overridden notifyDataSetChanged sets up every live page again from the new
        // displayedDate.
        adapter.notifyDataSetChanged()
        pager.requestLayout()
        if (isByPageScroll)
            onDateChanged?.invoke(this)
    }

    /**
     * Null until the middle page view exists.
     */
    val displayedDateRange: Pair<Calendar, Calendar>?
        get() = adapter.getFirstLastDate(1)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // AT_MOST and UNSPECIFIED both mean wrap here; only EXACTLY lets the pager fill the
        // parent.
        val isAtMost = heightMode != MeasureSpec.EXACTLY

        pager.layoutParams.let {
            val newHeight = if (isAtMost) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            // Layout params are reassigned only when they change, because setting them requests
            // another layout.
            if (it.height != newHeight) {
                it.height = newHeight
                pager.layoutParams = it
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Supplies the three fixed pages. Page 0, 1 or 2 shows displayedDate shifted by -1, 0 or +1,
     * and views holds the live page views for lookup by page.
     */
    private class CalendarPagerAdapter(val calendarView: CalendarView) : PagerAdapter() {
        private val views = mutableSetOf<CalendarPickerView>()

        /**
         * Each page's key object is its own view, as returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, other: Any) = view === other

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val ctx = container.context
            val v = CalendarPickerView(ctx)
            // Forwards a tap to the outer callback, then performs a virtual-key haptic on the
            // CalendarView.
            v.onDateClicked = {
                calendarView.onDateClicked?.invoke(calendarView, it)
                calendarView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
            v.page = position
            v.mode = when (calendarView.mode) {
                Mode.MONTH -> CalendarPickerView.PickerMode.Month(calendarView.showSixWeeksInMonth)
                else -> CalendarPickerView.PickerMode.Week
            }
            v.localized = calendarView.localized
            v.style = calendarView.style
            v.dayDecorations = calendarView.dayDecorations

            configureDateInView(v)
            container.addView(v)
            views.add(v)
            // Runs after the view is in views, so the posted onLoad can already read page data
            // such as displayedDateRange.
            calendarView.adapterViewInitialized()
            return v
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            val view = any as View
            container.removeView(view)
            views.remove(view)
        }

        override fun getCount() = 3

        /**
         * Overridden so that any data change also sets up the dates of every live page again.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            reloadDates()
        }

        fun invalidateActivePage() {
            views.firstOrNull { it.page == 1 }?.invalidate()
        }

        fun reloadDates() {
            views.forEach(this::configureDateInView)
        }

        /**
         * Returns null for a page whose view does not exist yet.
         */
        private fun getPage(page: Int): CalendarPickerView? =
                        views.firstOrNull { it.page == page }

        fun reloadDateFor(page: Int) {
            getPage(page)?.let(this::configureDateInView)
        }

        fun getPageHeight(page: Int) =
                getPage(page)?.desiredHeight

        fun getFirstLastDate(page: Int) =
                getPage(page)?.firstLast

        private fun configureDateInView(view: CalendarPickerView) {
            // Cloned so the shift never changes displayedDate itself. Example: in month mode with
            // March displayed, page 0 shows February and page 2 April.
            val date = calendarView.displayedDate.clone() as Calendar
            computeDate(date, calendarView.mode, view.page - 1)
            view.setDates(date, calendarView.selectedDate)
        }
    }

    private class CalendarViewPager(context: Context) : ViewPager(context) {
        private lateinit var adapter: CalendarPagerAdapter
        /**
         * Updated by a listener added in init, before CalendarView registers its own listener, and
         * read in onMeasure to blend page heights.
         */
        private var lastPositionOffset = 0f
        private var lastPosition = 0

        init {
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) = Unit
                override fun onPageSelected(position: Int) = Unit
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    lastPosition = position
                    lastPositionOffset = positionOffset
                }
            })
        }

        override fun setAdapter(adapter: PagerAdapter?) {
            // Any adapter that is not a CalendarPagerAdapter fails this cast. The adapter must be
            // set before the first measure, since the field is lateinit.
            this.adapter = adapter as CalendarPagerAdapter
            super.setAdapter(adapter)
        }

        /**
         * When disabled, touch events skip ViewPager's own handling and report false.
         */
        override fun onTouchEvent(ev: MotionEvent?) =
                if (isEnabled)
                    super.onTouchEvent(ev)
                else
                    false

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            var height = MeasureSpec.getSize(heightMeasureSpec)
            // While swiping, interpolate between the heights of the current and the next page
            val pageHeight = adapter.getPageHeight(lastPosition)?.let {
                // Example: page 0 at 300 px, page 1 at 400 px and offset 0.25 give 300 + (100 *
                // 0.25) = 325 px. Page 2 has no next page, so its own height is used.
                if (lastPosition < 2 && lastPositionOffset > 0f)
                    adapter.getPageHeight(lastPosition + 1)?.let { nextHeight ->
                        it + ((nextHeight - it) * lastPositionOffset).toInt()
                    } ?: it
                else
                    it
            } ?: height

            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            // EXACTLY keeps the spec size, AT_MOST caps the page height at it, and UNSPECIFIED
            // uses the page height as is; an unknown page height falls back to the spec size.
            height = when (heightMode) {
                MeasureSpec.AT_MOST -> kotlin.math.min(pageHeight, height)
                MeasureSpec.UNSPECIFIED -> pageHeight
                else -> height
            }

            val width = MeasureSpec.getSize(widthMeasureSpec)
            // super still measures the child pages with the original specs before the final size
            // replaces its result.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            setMeasuredDimension(width, height)
        }
    }
}
