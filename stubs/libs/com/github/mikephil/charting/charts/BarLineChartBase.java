// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.BarLineChartBase, with its base
// class Chart folded in: a view that keeps its data, axes and view port, draws the grid, the data and
// the axis labels plainly, pans the zoomed content on drag, highlights the nearest entry on tap and
// reports gestures and selections to its listeners. No pinch or double-tap zoom, legend, description
// or value texts (the callers switch them off), and no fling deceleration.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft, mAxisRight;
    protected Transformer mLeftAxisTransformer, mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected Entry mHighlightedEntry;
    protected float mPhaseY = 1f;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Legend mLegend;
    private Description mDescription;
    private OnChartGestureListener mGestureListener;
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mDragEnabled = true, mHighlightPerDragEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private float[] mCustomOffsets;
    private final float[] mExtraOffsets = new float[4];
    private GestureDetector mGestureDetector;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private float mTouchStartX, mTouchStartY, mLastTouchX, mLastTouchY;
    private boolean mDragging;

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mLegend = new Legend();
        mDescription = new Description();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGestureDetector = new GestureDetector(getContext(), new Gestures());
    }

    /** True where the x axis runs upwards and the values to the right (HorizontalBarChart). */
    protected boolean isHorizontal() {
        return false;
    }

    protected abstract void drawData(Canvas c);

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mHighlightedEntry = null;
        prepare();
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public MPPointF getCenterOffsets() {
        return mViewPortHandler.getContentCenter();
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    /**
     * The flag is only stored: unlike the library, dragging here never highlights entries.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public float getDragDecelerationFrictionCoef() {
        return mDragDecelerationFrictionCoef;
    }

    /**
     * Kept as given; the library clamps the coefficient to between 0 and 0.999.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Fixed offsets of the content area from the chart's edges, in pixels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = new float[]{left, top, right, bottom};
        prepare();
        invalidate();
    }

    /** Extra offsets in dp; the content keeps at least 15dp from each edge. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        float[] o = {left, top, right, bottom};
        for (int i = 0; i < 4; i++) mExtraOffsets[i] = Utils.convertDpToPixel(o[i]);
        prepare();
        invalidate();
    }

    /** Multiplies the zoom (within the view port's limits) and centres the view on the given values. */
    public void zoom(float scaleX, float scaleY, float xValue, float yValue, YAxis.AxisDependency axis) {
        prepare();
        mViewPortHandler.setScale(mViewPortHandler.getScaleX() * scaleX, mViewPortHandler.getScaleY() * scaleY);
        float[] p = toPixels(getTransformer(axis), xValue, yValue);
        MPPointF c = mViewPortHandler.getContentCenter();
        mViewPortHandler.translate(c.x - p[0], c.y - p[1]);
        invalidate();
    }

    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        prepare();
        float[] p = toPixels(getTransformer(axis), xValue, yValue);
        MPPointF c = mViewPortHandler.getContentCenter();
        final float fromX = mViewPortHandler.getTransX(), fromY = mViewPortHandler.getTransY();
        mViewPortHandler.translate(c.x - p[0], c.y - p[1]);
        final float toX = mViewPortHandler.getTransX(), toY = mViewPortHandler.getTransY();
        mViewPortHandler.setTrans(fromX, fromY);
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        a.addUpdateListener(an -> {
            float f = an.getAnimatedFraction();
            mViewPortHandler.setTrans(fromX + (toX - fromX) * f, fromY + (toY - fromY) * f);
            invalidate();
        });
        a.start();
    }

    /** Grows the values from the axis to their height. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        a.setInterpolator(easing);
        a.addUpdateListener(an -> {
            mPhaseY = (float) an.getAnimatedValue();
            invalidate();
        });
        a.start();
    }

    /** Highlights the entry nearest to x in the given data set and tells the selection listener. */
    public void highlightValue(float x, float y, int dataSetIndex) {
        boolean valid = mData != null && dataSetIndex >= 0 && dataSetIndex < mData.getDataSetCount();
        highlightValue(valid ? new Highlight(x, y, dataSetIndex) : null);
    }

    private void highlightValue(Highlight h) {
        Entry e = h == null ? null : mData.getEntryForHighlight(h);
        mHighlightedEntry = e;
        if (mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    /**
     * Unlike the library's highlighter, the nearest entry is chosen by x alone, through the left
     * axis mapping for every set; on equal distance the earlier set wins.
     */
    private Highlight getHighlightByTouchPoint(float x, float y) {
        MPPointD v = mLeftAxisTransformer.getValuesByTouchPoint(x, y);
        float xVal = (float) (isHorizontal() ? v.y : v.x);
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = mData.getDataSetByIndex(i).getEntryForXValue(xVal, Float.NaN, DataSet.Rounding.CLOSEST);
            if (e != null && Math.abs(e.getX() - xVal) < bestDist) {
                bestDist = Math.abs(e.getX() - xVal);
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    /** Axis ranges from the data, the content area from the offsets, and the value-to-pixel mapping. */
    protected void prepare() {
        if (mData == null) return;
        float[] mm = mData.getMinMax();
        // The x range always grows by half a bar width on each side; the library does this only
        // when fitting bars is switched on.
        float half = mData instanceof BarData ? ((BarData) mData).getBarWidth() / 2f : 0f;
        mXAxis.calculate(mm[0] - half, mm[1] + half);
        // Both y axes get the whole data's y range; the library gives each axis only the range of
        // the data sets that depend on it.
        mAxisLeft.calculate(mm[2], mm[3]);
        mAxisRight.calculate(mm[2], mm[3]);
        float[] o = mCustomOffsets;
        if (o == null) {
            o = new float[4];
            // Unlike the library, no room is added for axis labels: the inset is only the larger
            // of 15dp and the extra offset, so labels drawn outside the content fall in that
            // margin.
            for (int i = 0; i < 4; i++) o[i] = Math.max(Utils.convertDpToPixel(15f), mExtraOffsets[i]);
        }
        mViewPortHandler.restrainViewPort(o[0], o[1], o[2], o[3]);
        prepareTransformer(mLeftAxisTransformer, mAxisLeft);
        prepareTransformer(mRightAxisTransformer, mAxisRight);
    }

    private void prepareTransformer(Transformer t, YAxis y) {
        if (isHorizontal()) t.prepareMatrixValuePx(y.mAxisMinimum, y.mAxisRange, mXAxis.mAxisRange, mXAxis.mAxisMinimum);
        else t.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, y.mAxisRange, y.mAxisMinimum);
    }

    /** Pixel position of an x/y value pair. */
    protected float[] toPixels(Transformer t, float x, float y) {
        float[] p = isHorizontal() ? new float[]{y, x} : new float[]{x, y};
        t.pointValuesToPixel(p);
        return p;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        prepare();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas c) {
        Paint p = mRenderPaint;
        if (mData == null) {
            p.setColor(Color.rgb(247, 189, 51));
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(Utils.convertDpToPixel(12f));
            c.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, p);
            p.setTextAlign(Paint.Align.LEFT);
            return;
        }
        prepare();
        drawAxis(c, mXAxis, mLeftAxisTransformer, true);
        drawAxis(c, mAxisLeft, mLeftAxisTransformer, false);
        drawAxis(c, mAxisRight, mRightAxisTransformer, false);
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        drawData(c);
        c.restoreToCount(save);
        drawYLabels(c, mAxisLeft, mLeftAxisTransformer);
        drawYLabels(c, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer.renderAxisLabels(c);
    }

    /** Computes the axis labels for the visible range and draws its grid lines and axis line. */
    private void drawAxis(Canvas c, AxisBase axis, Transformer t, boolean isX) {
        if (!axis.isEnabled()) return;
        RectF r = mViewPortHandler.getContentRect();
        boolean alongPixelX = isX != isHorizontal();
        float[] v = {r.left, r.bottom, r.right, r.top};
        t.pixelsToValue(v);
        if (alongPixelX) axis.computeEntries(v[0], v[2]);
        else axis.computeEntries(v[1], v[3]);
        Paint p = mRenderPaint;
        p.setStyle(Paint.Style.STROKE);
        if (axis.isDrawGridLinesEnabled()) {
            p.setColor(axis.getGridColor());
            p.setStrokeWidth(axis.getGridLineWidth());
            for (float e : axis.mEntries) {
                float[] px = isX ? toPixels(t, e, 0f) : toPixels(t, 0f, e);
                if (alongPixelX) c.drawLine(px[0], r.top, px[0], r.bottom, p);
                else c.drawLine(r.left, px[1], r.right, px[1], p);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            // The x axis and the left y axis lie on the content's bottom or left edge, the right y axis
            // on the opposite edge; in a horizontal chart the left y axis runs along the top.
            boolean far = axis == mAxisRight;
            p.setColor(axis.getAxisLineColor());
            // The line is always 1dp wide; the library uses the axis's own axis-line width.
            p.setStrokeWidth(Utils.convertDpToPixel(1f));
            if (alongPixelX) {
                // In a vertical chart the x axis line always sits on the bottom edge, whereas the
                // library places it by the axis's position setting.
                float y = isX || far ? r.bottom : r.top;
                c.drawLine(r.left, y, r.right, y, p);
            } else {
                float x = far ? r.right : r.left;
                c.drawLine(x, r.top, x, r.bottom, p);
            }
        }
        p.setStyle(Paint.Style.FILL);
    }

    private void drawYLabels(Canvas c, YAxis axis, Transformer t) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        RectF r = mViewPortHandler.getContentRect();
        boolean left = axis == mAxisLeft, inside = axis.getPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        Paint p = mRenderPaint;
        p.setTypeface(axis.getTypeface());
        p.setTextSize(axis.getTextSize());
        p.setColor(axis.getTextColor());
        Rect bounds = new Rect();
        p.getTextBounds("A", 0, 1, bounds);
        float h = bounds.height(), xo = axis.getXOffset(), base = Utils.convertDpToPixel(2.5f);
        for (float e : axis.mEntries) {
            float[] px = toPixels(t, 0f, e);
            String s = axis.getValueFormatter().getFormattedValue(e, axis);
            if (isHorizontal()) {
                p.setTextAlign(Paint.Align.CENTER);
                float y = left ? (inside ? r.top + h + base : r.top - base) : (inside ? r.bottom - base : r.bottom + h + base);
                c.drawText(s, px[0], y - axis.getYOffset(), p);
            } else {
                p.setTextAlign(left == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float x = left ? (inside ? r.left + xo : r.left - xo) : (inside ? r.right - xo : r.right + xo);
                c.drawText(s, x, px[1] + h / 2.5f + axis.getYOffset(), p);
            }
        }
        p.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mData == null) return false;
        mGestureDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastGesture = ChartGesture.NONE;
                mTouchStartX = mLastTouchX = e.getX();
                mTouchStartY = mLastTouchY = e.getY();
                mDragging = false;
                if (mGestureListener != null) mGestureListener.onChartGestureStart(e, mLastGesture);
                break;
            case MotionEvent.ACTION_MOVE:
                // Unlike the library, a drag starts past the system touch slop rather than 3dp,
                // and it pans even when the chart is fully zoomed out, where the library does not
                // pan.
                if (mDragEnabled && !mDragging && Math.hypot(e.getX() - mTouchStartX, e.getY() - mTouchStartY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                    mLastGesture = ChartGesture.DRAG;
                    disallowParentIntercept(true);
                }
                if (mDragging && mDragEnabled) {
                    mViewPortHandler.translate(e.getX() - mLastTouchX, e.getY() - mLastTouchY);
                    invalidate();
                    if (mGestureListener != null) {
                        mGestureListener.onChartTranslate(e, e.getX() - mTouchStartX, e.getY() - mTouchStartY);
                    }
                }
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) disallowParentIntercept(false);
                mDragging = false;
                if (mGestureListener != null) mGestureListener.onChartGestureEnd(e, mLastGesture);
                break;
        }
        return true;
    }

    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(disallow);
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mLastGesture = ChartGesture.SINGLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartSingleTapped(e);
            // Tapping the highlighted entry again, or where there is none, clears the highlight.
            Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
            Entry entry = h == null ? null : mData.getEntryForHighlight(h);
            highlightValue(entry == null || entry == mHighlightedEntry ? null : h);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mLastGesture = ChartGesture.LONG_PRESS;
            if (mGestureListener != null) mGestureListener.onChartLongPressed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mLastGesture = ChartGesture.DOUBLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartDoubleTapped(e);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mLastGesture = ChartGesture.FLING;
            if (mGestureListener != null) mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
            return true;
        }
    }
}
