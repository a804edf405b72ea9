package com.talrivo.mobile.UI.PieChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Custom view class to draw pie chart
 */

public class PieChart extends View {

    /**
     * Every sweep is clamped just below a full turn so an arc's start and end points never
     * coincide.
     */
    private static final float CIRCLE_LIMIT = 359.9999f;
    /**
     * At most one decimal digit, using the default locale's separator: 12.34 formats as "12.3" and
     * 50.0 as "50".
     */
    private static final DecimalFormat segmentFormatter = new DecimalFormat("0.#");

    /**
     * While null, onDraw draws nothing at all, not even the ring borders.
     */
    private List<Segment> segments;

    private int labelColor = Color.WHITE;
    private float labelSize;
    /**
     * Stroke width in pixels. onDraw also takes twice this off the diameter so the border stays
     * inside the view.
     */
    private float ringBorderWidth = .3f;
    private int ringBorderColor = Color.BLACK;
    /**
     * Defaults to 0, which puts the inner radius on the outer one, so only the borders show until
     * this is set.
     */
    private float ringThickness;

    private Paint textFillPaint = new Paint();
    private Paint segmentFillPaint = new Paint();
    private Paint segmentStrokePaint = new Paint();

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public PieChart(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     * <p>
     * <p>
     * The method onFinishInflate() will be called after all the attributes are
     * set when all children have been created.
     * </p>
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute. This constructor of View allows subclasses to use their
     * own base style when they are inflating. For example, a Button class's
     * constructor would call this version of the super class constructor and
     * supply <code>R.attr.buttonStyle</code> for <var>defStyleAttr</var>; this
     * allows the theme's button style to modify all of the base view attributes
     * (in particular its background) as well as the Button class's attributes.
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     */
    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute or style resource. This constructor of View allows
     * subclasses to use their own base style when they are inflating.
     * <p>
     * <p>
     * When determining the final value of a particular attribute, there are four
     * inputs that come into play:
     * <ol>
     * <li>Any attribute values in the given AttributeSet.
     * <li>The style resource specified in the AttributeSet (named "style").
     * <li>The default style specified by <var>defStyleAttr</var>.
     * <li>The default style specified by <var>defStyleRes</var>.
     * <li>The base values in this theme.
     * </ol>
     * <p>
     * <p>
     * For example, a Button class's constructor would call this version of the
     * super class constructor and supply
     * <code>R.attr.buttonStyle</code> for <var>defStyleAttr</var> and
     * <code>R.style.Widget_Button</code> for <var>defStyleRes</var>. The Button
     * class's constructor would hand back the same <var>defStyleRes</var> when
     * calling through to the constructor of its base class (this version of
     * View).
     * <p>
     * <p>
     * This may also be used to specify a particular theme to use when
     * inflating a layout within the given theme. For example, the
     * {@link android.view.ContextThemeWrapper#ContextThemeWrapper(Context, int)}
     * constructor can be used to create a context with a custom theme (instead
     * of the view's default), passing that in here, and you have any view
     * hierarchy inflated with that theme, but values can still be specified in
     * the layout XML to override it.
     * <p>
     * <p>
     * Note: the <var>defStyleAttr</var> is only used if the given theme wants to
     * supply a default value of its own for this view's attribute. Otherwise,
     * its value will be left with this view's default as per the first list
     * item above.
     * </p>
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     * @param defStyleRes  A resource identifier of a style resource that
     *                     supplies default values for the view, used only if
     *                     defStyleAttr is 0 or can not be found in the theme.
     */
    public PieChart(Context context, AttributeSet attrs, int defStyleAttr,
                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The label and border setters call init() to push the new value into the shared paints. Ring
     * thickness is only read in onDraw, so that setter skips it.
     */
    public void setLabelSize(float labelSize) {
        this.labelSize = labelSize;
        init();
        invalidate();
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        init();
        invalidate();
    }

    public void setRingBorderColor(int ringBorderColor) {
        this.ringBorderColor = ringBorderColor;
        init();
        invalidate();
    }

    public void setRingBorderWidth(float ringBorderWidth) {
        this.ringBorderWidth = ringBorderWidth;
        init();
        invalidate();
    }

    public void setRingThickness(float ringThickness) {
        this.ringThickness = ringThickness;
        invalidate();
    }

    /**
     * Reapplies every field to the paints. It can run any number of times because it only
     * overwrites paint settings.
     */
    private void init() {
        textFillPaint.setColor(getLabelColor());
        textFillPaint.setTextAlign(Paint.Align.CENTER);
        textFillPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        textFillPaint.setTextSize(getLabelSize());
        textFillPaint.setAntiAlias(true);

        segmentStrokePaint.setColor(getRingBorderColor());
        segmentStrokePaint.setStrokeWidth(getRingBorderWidth());
        segmentStrokePaint.setAntiAlias(true);
        segmentStrokePaint.setStyle(Paint.Style.STROKE);

        segmentFillPaint.setAntiAlias(true);
        segmentFillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draws one closed ring sector between innerRadius and outerRadius. Angles are in degrees,
     * with 0 at three o'clock and positive values turning clockwise on the y-down canvas. A null
     * paint builds the path without drawing it.
     */
    @SuppressWarnings("SameParameterValue")
    private void drawArcSegment(
            Canvas canvas,
            float canvasCenterX,
            float canvasCenterY,
            float innerRadius,
            float outerRadius,
            float startAngle,
            float range,
            Paint paint
    ) {

        if (range > CIRCLE_LIMIT) {
            range = CIRCLE_LIMIT;
        }
        if (range < -CIRCLE_LIMIT) {
            range = -CIRCLE_LIMIT;
        }

        final RectF potion = new RectF(
                canvasCenterX - innerRadius,
                canvasCenterY - innerRadius,
                canvasCenterX + innerRadius,
                canvasCenterY + innerRadius
        );
        final RectF potionOutside = new RectF(
                canvasCenterX - outerRadius,
                canvasCenterY - outerRadius,
                canvasCenterX + outerRadius,
                canvasCenterY + outerRadius
        );

        final Path path = new Path();
        // Path order: inner start, out to outer start, outer arc forward, in to inner end, then
        // the inner arc backwards to where it began.
        double termEnd = Math.toRadians(startAngle);
        path.moveTo(
                (float) (canvasCenterX + innerRadius * Math.cos(termEnd)),
                (float) (canvasCenterY + innerRadius * Math.sin(termEnd))
        );
        path.lineTo(
                (float) (canvasCenterX + outerRadius * Math.cos(termEnd)),
                (float) (canvasCenterY + outerRadius * Math.sin(termEnd))
        );

        path.arcTo(potionOutside, startAngle, range);

        termEnd = Math.toRadians(startAngle + range);
        path.lineTo(
                (float) (canvasCenterX + innerRadius * Math.cos(termEnd)),
                (float) (canvasCenterY + innerRadius * Math.sin(termEnd))
        );

        // The negative sweep traces the inner edge in reverse, so the outline stays one loop
        // without crossing itself.
        path.arcTo(potion, startAngle + range, -range);

        if (paint != null) {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Passes the width spec for both dimensions, so the measured height follows the width and the
     * chart stays square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //noinspection SuspiciousNameCombination
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (segments == null) {
            return;
        }

        final float thicknessValue = getRingThickness();

        final float centerX = getWidth() * .5f;
        final float centerY = getHeight() * .5f;

        // Example: a 200 px wide view with a 0.3 px border gives an outer radius of (200 - 0.6) /
        // 2 = 99.7.
        final float outerRadius = (Math.min(getWidth(), getHeight()) - segmentStrokePaint.getStrokeWidth() * 2)
                * .5f;

        final float nativeRadius = outerRadius - thicknessValue;
        final float medianRadius = (nativeRadius + outerRadius) * .5f;

        // -90 degrees starts the first segment at twelve o'clock.
        float offset = -90;

        for (final Segment segment : segments) {
            segmentFillPaint.setColor(segment.getColor());

            // Percent values are on a 0..100 scale. 25% gives a sweep of about 90 degrees, and
            // 100% gives CIRCLE_LIMIT.
            float sweepAngle = ((segment.getPercentValue() * CIRCLE_LIMIT) / 100);
            drawArcSegment(canvas, centerX, centerY, nativeRadius, outerRadius, offset, sweepAngle, segmentFillPaint);
            if (sweepAngle == CIRCLE_LIMIT) {
                // A full-circle segment still leaves a hairline gap at -90. This 8 degree piece
                // from -94 to -86 covers it.
                drawArcSegment(canvas, centerX, centerY, nativeRadius, outerRadius, -94, 8, segmentFillPaint);
            }

            // Zero-width segments get no label, but offset still advances by 0.
            if (sweepAngle != 0) {
                drawLabel(canvas, centerX, centerY, medianRadius, offset, sweepAngle, segment.getFormattedPercentValue());
            }
            offset += sweepAngle;
        }

        // The borders are drawn after every fill so no segment covers them.
        canvas.drawCircle(centerX, centerY, nativeRadius, segmentStrokePaint);
        canvas.drawCircle(centerX, centerY, outerRadius, segmentStrokePaint);
    }

    private void drawLabel(
            Canvas canvas,
            float canvasCenterX,
            float canvasCenterY,
            float radius,
            float angleStartOffset,
            float sectorAngle,
            String label
    ) {
        final Rect labelRect = new Rect();
        textFillPaint.getTextBounds(label, 0, label.length(), labelRect);

        // The label sits at the mid-angle of its sector on the median radius. For example, a start
        // of -90 and a sector of 90 put it at -45.
        final double ox = Math.toRadians(angleStartOffset + sectorAngle * .5f);

        final float x = (float) Math.cos(ox) * (radius) + canvasCenterX;
        // drawText takes y as the baseline, so half the text height is added to centre the label
        // vertically on that point.
        final float y = (float) Math.sin(ox) * (radius) + canvasCenterY + labelRect.height() * .5f;

        canvas.drawText(label, x, y, textFillPaint);
    }

    private int getLabelColor() {
        return labelColor;
    }

    private float getLabelSize() {
        return labelSize;
    }

    private int getRingBorderColor() {
        return ringBorderColor;
    }

    private float getRingBorderWidth() {
        return ringBorderWidth;
    }

    private float getRingThickness() {
        return ringThickness;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
        invalidate();
    }

    /**
     * The {@code Segment} class represents a segment of a Pie chart.
     */
    public final static class Segment {
        private int color;
        private int count;
        private float percentValue;

        public Segment(int color, int count, float percentValue) {
            this.color = color;
            this.count = count;
            this.percentValue = percentValue;
        }

        public String getFormattedPercentValue() {
            return segmentFormatter.format(percentValue) + "%";
        }

        public int getColor() {
            return color;
        }

        public int getCount() {
            return count;
        }

        protected float getPercentValue() {
            return percentValue;
        }

        /**
         * True only for exactly 0. Small rounding leftovers count as non-empty.
         */
        public boolean isEmpty() {
            return percentValue == 0;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPercentValue(float percentValue) {
            this.percentValue = percentValue;
        }
    }
}
