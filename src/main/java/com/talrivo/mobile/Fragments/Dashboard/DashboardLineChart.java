/*
 * A horizontally scrolling line chart that snaps its view to the nearest entry after each drag.
 * init applies the fixed axis and gesture settings once. bindChart must run before zoomToXValue,
 * because the zoom reads dashboardXAxisData and SCALE_X, which bindChart sets. onChartTranslate
 * records each drag delta in dX, and onChartGestureEnd starts a loop on the handler that waits for
 * dX to stop changing. The loop then calls alignToX, which animates the center onto the closest
 * entry and reports the move through OnValueChangeListener.
 */
package com.talrivo.mobile.Fragments.Dashboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Utils;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ParentInterceptorOverride;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class DashboardLineChart extends LineChart implements OnChartGestureListener, ParentInterceptorOverride {
    /**
     * The vertical zoom factor; zoomToXValue uses it as both the minimum and maximum y scale, so
     * the y zoom stays at 1.
     */
    private final float     SCALE_Y     = 1f;
    private final float     GRANULARITY = 1f;

    /**
     * The horizontal zoom base, replaced in bindChart by the point count divided by SCALE_X_DIV.
     * For example, 12 points give 3, and zoomToXValue then zooms to 4.
     */
    private float                   SCALE_X     = 4f;
    private final float             SCALE_X_DIV = 4f;
    private List<ILineDataSet>      dataSets;
    private List<DashboardXAxisData> dashboardXAxisData;

    /**
     * The x value of the last snap, reported as fromX on the next snap; it starts at 0 until
     * alignToX runs once.
     */
    private float closestFloat;

    private OnValueChangeListener onValueChangeListener;
    private ViewGroup parentViewToIntercept = null;
    /**
     * Created in init on the constructing thread's looper; the drag-settle loop in
     * handleChartXTransitionEnd runs on it.
     */
    private Handler handler;

    public DashboardLineChart(Context context) {
        super(context);
    }

    public DashboardLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();

        handler = new Handler();

        setupChartWithDefaults();
    }

    private void setupChartWithDefaults() {
        setupXAxis();
        setupYAxis();
        setupChart();
    }

    /**
     * An empty description hides the corner text. The legend is configured but disabled. Pinch and
     * double-tap zoom are off, so dragging is the only gesture that moves the view, and this class
     * receives every gesture callback.
     */
    private void setupChart() {
        setBackgroundColor(Color.TRANSPARENT);

        Description description = new Description();
        description.setText("");
        setDescription(description);

        Legend legend = getLegend();
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
        legend.setTextSize(16f);
        legend.setEnabled(false);

        setDragDecelerationFrictionCoef(0.60f);
        setOnChartGestureListener(this);

        setPinchZoom(false);
        setDoubleTapToZoomEnabled(false);
    }

    private void setupXAxis() {
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack700));
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(GRANULARITY);
        xAxis.setDrawGridLines(false);
        xAxis.setYOffset(10f);
    }

    /**
     * The left label position is set twice, and the later INSIDE_CHART call is the one that stays
     * in effect. Both axes start at 0, so filled areas always reach the baseline. The right axis
     * draws grid lines only.
     */
    private void setupYAxis() {
        YAxis yAxisLeft = getAxisLeft();
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setDrawZeroLine(false);
        yAxisLeft.setGranularity(GRANULARITY);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setGridColor(ContextCompat.getColor(getContext(), R.color.colorBlack200));
        yAxisLeft.setGridLineWidth(1f);
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setTextSize(12f);
        yAxisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack700));
        yAxisLeft.setXOffset(10f);
        yAxisLeft.setYOffset(-12f);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisLeft.setValueFormatter(new NumberAxisFormatter());
        yAxisLeft.setAxisMinimum(0f);

        YAxis yAxisRight = getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisRight.setDrawZeroLine(false);
        yAxisRight.setGranularity(GRANULARITY);
        yAxisRight.setDrawGridLines(true);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setAxisMinimum(0f);
    }

    /**
     * Each call replaces all data sets, with one LineDataSet per entry argument. The x-axis list
     * is kept for computeXMinMaxOffset and the label formatter, so it must be non-empty before
     * zoomToXValue runs.
     */
    protected void bindChart(List<DashboardXAxisData> dashboardXAxisData, DashboardLineChartEntryData... entryDataSet) {
        this.dashboardXAxisData = dashboardXAxisData;

        dataSets = new ArrayList<>();

        SCALE_X = (float) dashboardXAxisData.size() / SCALE_X_DIV;

        for (DashboardLineChartEntryData entryData : entryDataSet) {
            dataSets.add(createLineDataSet(entryData));
        }

        setData(new LineData(dataSets));

        getXAxis().setValueFormatter(new TimePointAxisFormatter(dashboardXAxisData));

        setOffsets();

        invalidate();
    }

    /**
     * Zero left and right offsets let the plot span the full view width; 20dp at the top and 45dp
     * at the bottom leave room for the x labels.
     */
    private void setOffsets() {
        setViewPortOffsets(0f, Utils.convertDpToPixel(20f), 0f, Utils.convertDpToPixel(45f));
    }

    /**
     * The minimum and maximum x scale are both pinned to SCALE_X + 1, so the user cannot zoom, and
     * the y scale is pinned to 1. The zoom is then centered on xValue.
     */
    protected void zoomToXValue(float xValue) {
        computeXMinMaxOffset();
        getViewPortHandler().setMinMaxScaleX(SCALE_X + 1f, SCALE_X + 1f);
        getViewPortHandler().setMinMaxScaleY(SCALE_Y, SCALE_Y);
        zoom(SCALE_X + 1f, SCALE_Y, xValue, 0, YAxis.AxisDependency.LEFT);
        invalidate();
    }

    /**
     * Returns the pixel x of the content area's center, as reported by the library.
     */
    public float getChartCenterX() {
        return getCenterOffsets().getX();
    }

    /**
     * The chart width cancels out, so visibleX is just xRange / SCALE_X. Padding the axis by half
     * of that on each side lets the first and last points reach the view center. Example: virtual
     * values 0 to 11 with SCALE_X 3 give a visibleX of about 3.67, so the axis runs from about
     * -1.83 to 12.83.
     */
    private void computeXMinMaxOffset() {
        float min;
        float max;

        min = dashboardXAxisData.get(0).getVirtualValue();
        max = dashboardXAxisData.get(dashboardXAxisData.size() - 1).getVirtualValue();

        float xRange = max - min;
        float visibleX = xRange / (SCALE_X * getViewPortHandler().getChartWidth()) * getViewPortHandler().getChartWidth();

        getXAxis().setAxisMaximum(max + visibleX / 2);
        getXAxis().setAxisMinimum(min - visibleX / 2);
    }

    /**
     * Builds a filled line with no circles, values or highlight lines, bound to the left axis; the
     * fill is drawn at alpha 180 of 255.
     */
    private LineDataSet createLineDataSet(DashboardLineChartEntryData entryData) {
        LineDataSet dataSet = new LineDataSet(entryData.getEntries(), entryData.getLabel());

        dataSet.setColor(entryData.getColor());
        dataSet.setFillColor(entryData.getFillColor());
        dataSet.setFillAlpha(180);
        dataSet.setDrawFilled(true);
        dataSet.setCircleColor(entryData.getColor());
        dataSet.setCircleColorHole(Color.WHITE);
        dataSet.setLineWidth(entryData.getLineWidthDp());
        dataSet.setCircleRadius(entryData.getLineWidthDp());
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawCircles(false);

        return dataSet;
    }

    private void alignToX(List<ILineDataSet> dataSets) {
        // Converts the pixel at the horizontal middle of the view into chart values, so x is the
        // data coordinate under the view center.
        final MPPointD valByTp = getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(getWidth() / 2, 0);
        final float x = (float) valByTp.x;

        List<Float> closestX = new ArrayList<>();

        // Each data set contributes its entry closest to the center x. Among those candidates, the
        // one nearest the center becomes the snap target.
        for (ILineDataSet dataSet : dataSets) {
            Entry e = dataSet.getEntryForXValue(x, (float) valByTp.y, DataSet.Rounding.CLOSEST);
            closestX.add(e.getX());
        }

        // Drag is turned off while the target is chosen. It is turned back on by the zero-delay
        // post below, on the next pass of the message queue, not after the animation.
        setDragEnabled(false);

        final float fromX = closestFloat;
        float toX = Utility.getClosestFloat(new Float(valByTp.x), closestX.toArray(new Float[closestX.size()]));
        closestFloat = toX;

        if (onValueChangeListener != null) {
            onValueChangeListener.onXValueChangeStart(fromX, toX);
        }

        long duration = 500;
        centerViewToAnimated(closestFloat, 0f, YAxis.AxisDependency.LEFT, duration);

        // The end callback is posted with the same 500 ms as the animation, so it fires when the
        // animation should finish.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onValueChangeListener != null) {
                    onValueChangeListener.onXValueChangeEnd(fromX, toX);
                }
            }
        }, duration);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                setDragEnabled(true);
            }
        }, 0);
    }

    /**
     * Clearing both fields makes any settle loop still pending from an earlier gesture return at
     * its null check, so each gesture starts from a clean state.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        dX = dX_old = null;
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        handleChartXTransitionEnd();
    }

    private Float dX;
    private Float dX_old;

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    /**
     * Keeps only the latest translation delta; the settle loop compares successive readings of it.
     */
    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        this.dX = dX;
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    // Polls until the translation settles, then snaps the view to the closest entry
    private void handleChartXTransitionEnd() {
        // Runs on the handler. A gesture with no translation, such as a tap, leaves dX null and
        // ends here without snapping.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dX == null) return;

                // On the first pass, dX_old is taken as 0.
                dX_old = dX_old == null ? 0 : dX_old;
                float delta = 0.1f;

                // Example: dX is 3.2 and dX_old is 0, so the loop stores 3.2 and reposts after 5
                // ms. If dX is still 3.2 on the next pass, the difference is below 0.1 and the
                // chart snaps.
                if (Math.abs(dX - dX_old) < delta) {
                    Log.d("*", "translateX ended");

                    DashboardLineChart.this.alignToX(dataSets);
                } else {
                    dX_old = dX;
                    handler.postDelayed(this, 5);
                }
            }
        });
    }

    /**
     * The start callback fires before the snap animation with the previous and new snapped x
     * values; the end callback fires with the same pair 500 ms later.
     */
    public interface OnValueChangeListener {
        void onXValueChangeStart(float fromX, float toX);
        void onXValueChangeEnd(float fromX, float toX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each intercepted event is first passed with the stored parent view, which may be null,
        // to the shared utility; normal interception then proceeds.
        Utility.overrideParentViewToIntercept(parentViewToIntercept, ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setParentViewToIntercept(ViewGroup parentViewToIntercept) {
        this.parentViewToIntercept = parentViewToIntercept;
    }

    @Override
    public ViewGroup getParentViewToIntercept() {
        return parentViewToIntercept;
    }
}
