/*
 * Base horizontal bar chart for the dashboard that sets up axes, styling and touch handling once
 * at construction, binds one bar data set, and hands selected entries to subclasses as either a
 * press or a long press. Construction runs the X-axis, Y-axis and chart setup in that order. The
 * chart setup installs a label renderer that draws category labels at a fixed left inset through
 * overridable hooks. Gesture callbacks record whether a long press happened or where a single tap
 * landed. The value-selected callback reads that state to choose which abstract action to call.
 */
package com.talrivo.mobile.Fragments.Dashboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart
import com.github.mikephil.charting.utils.MPPointD
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.talrivo.mobile.R

abstract class DashboardHorizontalBarChart(context: Context, attributeSet: AttributeSet?) :
    HorizontalBarChart(context, attributeSet),
    OnChartGestureListener,
    OnChartValueSelectedListener {

    val TAG = "HorizontalBarChart"
    var barDataSet: BarDataSet? = null
    /**
     * True when initialBindChart saw at least one entry with a negative y; stays false for an
     * empty list and is not read in this class.
     */
    protected var isNegativeChart = false

    /**
     * Set by a long press and cleared at each gesture start, so onValueAction can tell which kind
     * of touch produced the current selection.
     */
    var longPress = false
    /**
     * Last single-tap event, kept so onNothingSelected can replay a highlight from that position;
     * cleared at each gesture start.
     */
    var singleTabMotionEvent: MotionEvent? = null

    /**
     * Shared step of 1 for the X axis and both Y axes, giving one label per category index and
     * whole-number value steps.
     */
    val GRANULARITY = 1f

    /**
     * Overrides of the open setup methods run here, during base construction, before any property
     * initializers of a subclass have run.
     */
    init {
        setupXAxis()
        setupYAxis()
        setupChart()
    }

    /**
     * In a horizontal bar chart the X axis runs vertically and holds the categories; its labels
     * are drawn inside the content area, without grid lines or axis line.
     */
    open protected fun setupXAxis() = xAxis.run {
        position = XAxis.XAxisPosition.BOTTOM_INSIDE
        textSize = 14f
        textColor = ContextCompat.getColor(context, R.color.colorBlack900)
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        setDrawAxisLine(false)
        setAxisLineColor(ContextCompat.getColor(context, R.color.colorBlack600))
        granularity = GRANULARITY
        setDrawGridLines(false)
        setDrawLabels(true)
        setGridColor(ContextCompat.getColor(context, R.color.colorBlack200))
    }

    /**
     * The left axis shows nothing but keeps the 0 minimum; the right axis carries the value labels
     * and grid lines, formatted by NumberAxisFormatter.
     */
    open protected fun setupYAxis() {

        axisLeft.apply {
            position = YAxis.YAxisLabelPosition.INSIDE_CHART
            setDrawZeroLine(false)
            granularity = this@DashboardHorizontalBarChart.GRANULARITY
            setDrawGridLines(false)
            setGridColor(ContextCompat.getColor(context, R.color.colorBlack200))
            gridLineWidth = 1f
            setDrawLabels(false)
            setDrawAxisLine(false)

            textSize = 12f
            textColor = ContextCompat.getColor(context, R.color.colorBlack700)

            xOffset = 10f
            yOffset = -12f
            position = YAxis.YAxisLabelPosition.INSIDE_CHART
            // Both axes start at 0 whatever the data, so bars grow from zero.
            axisMinimum = 0f
        }

        axisRight.apply {

            setDrawLabels(true)
            position = YAxis.YAxisLabelPosition.INSIDE_CHART
            setDrawZeroLine(false)
            granularity = this@DashboardHorizontalBarChart.GRANULARITY
            setDrawGridLines(true)
            setDrawAxisLine(false)
            setGridColor(ContextCompat.getColor(context, R.color.colorBlack500))
            textColor = ContextCompat.getColor(context, R.color.colorBlack900)
            axisMinimum = 0f

            textSize = 12f
            yOffset = -2f
            valueFormatter = NumberAxisFormatter()
        }
    }

    protected fun setupChart() {
        setBackgroundColor(Color.TRANSPARENT)
        description = Description().apply { text = "" }
        legend.apply {
            position = Legend.LegendPosition.ABOVE_CHART_CENTER
            textSize = 16f
            isEnabled = false
        }
        dragDecelerationFrictionCoef = 0.6f
        onChartGestureListener = this
        setOnChartValueSelectedListener(this)
        // Zoom and drag are turned off so touches end up as taps and long presses, which drive
        // highlighting below.
        setPinchZoom(false)
        setDoubleTapToZoomEnabled(false)
        isDragEnabled = false
        isHighlightPerDragEnabled = false
        // Replaces the library's X-axis renderer; it needs xAxis already configured and uses the
        // left-axis transformer, the same one highlightValue uses.
        mXAxisRenderer = CustomXAxisRenderer(mViewPortHandler, xAxis, mLeftAxisTransformer, this)
    }

    /**
     * Rebuilds the single data set from the entries on each call, replacing any earlier data, and
     * redraws; highlightValue depends on this having set data and barDataSet.
     */
    fun bindChart(entryList: DashboardChartEntryData<BarEntry>) {
        barDataSet = BarDataSet(entryList.entries, entryList.label)

        barDataSet?.apply {
            color = ContextCompat.getColor(context, R.color.colorPrimary300)
            setDrawValues(false)
            highLightColor = ContextCompat.getColor(context, R.color.colorPrimary600)
        }

        data = BarData(barDataSet)
        data.apply {
            // Widens bars by 0.05 of the unit spacing between categories; from the library default
            // of 0.85 this gives 0.9, leaving a smaller gap.
            barWidth = barWidth.plus(0.05f)
            Log.d("zzz", barWidth.toString() )
        }
        // Extra padding of 1 dp on the left, top and right and 6 dp at the bottom, converted to
        // pixels.
        setExtraOffsets(Utils.convertDpToPixel(1f), Utils.convertDpToPixel(1f), Utils.convertDpToPixel(1f),  Utils.convertDpToPixel(6f) )
        invalidate()
    }

    /**
     * Base version only records isNegativeChart from the entries; maxValue and maxItemsCount are
     * unused here and left to overrides.
     */
    open fun initialBindChart(
        entryList: DashboardChartEntryData<BarEntry>, maxValue: Float, maxItemsCount: Float
    ) {
        isNegativeChart = entryList.entries.any { it.y < 0 }
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        Log.d(TAG, "onChartGestureEnd")
    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
        Log.d(TAG, "onChartFling")
    }

    /**
     * Stored before the library performs its own tap highlight; if that highlight resolves to
     * nothing, onNothingSelected replays this event.
     */
    override fun onChartSingleTapped(me: MotionEvent?) {
        Log.d(TAG, "onChartSingleTapped")
        singleTabMotionEvent = me
    }

    /**
     * Each new gesture starts as a plain press with no stored tap.
     */
    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        Log.d(TAG, "onChartGestureStart")
        longPress = false
        singleTabMotionEvent = null
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        Log.d(TAG, "onChartScale")
    }

    /**
     * The library does not highlight on long press, so the touch is turned into a highlight here,
     * which reaches onValueSelected with longPress already true.
     */
    override fun onChartLongPressed(me: MotionEvent?) {
        Log.d(TAG, "onChartLongPressed: x:" + me?.x + ", x:" + me?.y)
        longPress = true
        highlightValue(me)
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
        Log.d(TAG, "onChartDoubleTapped")
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        Log.d(TAG, "onChartTranslate")
    }

    /**
     * The field is cleared before replaying the tap, so if that highlight also finds no entry and
     * calls back here, the null field ends the chain instead of looping.
     */
    override fun onNothingSelected() {
        Log.d(TAG, "onNothingSelected")
        singleTabMotionEvent?.let {
            singleTabMotionEvent = null
            highlightValue(it)
        }
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        Log.d(TAG, "onNothingSelected")
        onValueAction(e)
    }

    // special highlightValue for horizontal charts
    fun highlightValue(me: MotionEvent?) {
        // The left-axis transformer maps pixels to chart values; in this horizontal layout the
        // returned y is the category (x) value and x is the bar value, hence the swap below. A
        // null event is treated as a touch at pixel (0, 0).
        val touchPoint: MPPointD? = getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(
            me?.x ?: 0f, me?.y ?: 0f
        )

        // If barDataSet is not part of the current data the index is -1, which the library treats
        // as clearing the highlight.
        highlightValue(touchPoint?.y?.toFloat() ?: 0f, touchPoint?.x?.toFloat() ?: 0f, data.getIndexOfDataSet(
            barDataSet
        ))
    }

    private fun onValueAction(entry: Entry?) {
        if (longPress) onLongPressAction(entry)
        else onPressAction(entry)
    }

    /**
     * Called for a selection made by long press; entry may be null.
     */
    abstract fun onLongPressAction(entry: Entry?)

    abstract fun onPressAction(entry: Entry?)

    // custom renderer to customize label alignment and horizontal offset
    inner class CustomXAxisRenderer(
        viewPortHandler: ViewPortHandler?,
        xAxis: XAxis?,
        trans: Transformer?,
        chart: BarChart?
    ) : XAxisRendererHorizontalBarChart(viewPortHandler, xAxis, trans, chart) {

        // Buffers reused for every label to avoid allocating during each draw.
        private val mDrawTextRectBuffer = Rect()
        private val mFontMetricsBuffer = Paint.FontMetrics()

        // Ignores angleDegrees, so labels are never rotated.
        override fun drawLabel(
            c: Canvas,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: MPPointF,
            angleDegrees: Float
        ) {
            drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor)
        }

        // The passed x is replaced by getXAxisTextOffset, so all labels share one start position;
        // y is the label position from the base renderer. Example: ascent -30 px, line spacing 40
        // px and anchor.y 0.5 give vOffset 30 - 20 = 10, a baseline at y + 10.
        fun drawXAxisValue(
            c: Canvas, text: String, x: Float, y: Float, paint: Paint,
            anchor: MPPointF
        ) {

            // Filling the buffer also returns the recommended line spacing, used below for the
            // anchor shift.
            val fontMetrics = paint.getFontMetrics(mFontMetricsBuffer)
            paint.getTextBounds(text, 0, text.length, mDrawTextRectBuffer)
            val xOffset = getXAxisTextOffset(text, mDrawTextRectBuffer)

            // Subtracting the negative ascent moves the baseline down so the top of the text sits
            // at y.
            var vOffset = -mFontMetricsBuffer.ascent + 0f

            // mAxisLabelPaint is shared by all labels, so its alignment is saved here and restored
            // after drawing.
            val textAlign = paint.textAlign
            paint.textAlign = getXAxisTextAlign(text)

            if (anchor.x != 0f || anchor.y != 0f) {
                vOffset -= fontMetrics * anchor.y
            }

            // The hook runs after alignment is set; any other paint change it makes is not undone
            // and carries over to later labels.
            setupEntryValueTextPaint(text, paint, x, y)

            c.drawText(
                text,
                xOffset,
                vOffset + y,
                paint
            )

            paint.textAlign = textAlign
        }
    }

    protected open fun setupEntryValueTextPaint(text: String, paint: Paint, x: Float, y: Float) {}
    /**
     * Default start is 16 dp to the right of the content area's left edge.
     */
    protected open fun getXAxisTextOffset(text: String, textRect: Rect): Float =
        Utils.convertDpToPixel(16f) + mViewPortHandler.offsetLeft()

    /**
     * LEFT alignment makes the offset the left edge of the text.
     */
    protected open fun getXAxisTextAlign(text: String): Paint.Align = Paint.Align.LEFT
}
