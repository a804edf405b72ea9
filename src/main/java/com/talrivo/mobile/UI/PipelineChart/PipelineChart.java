/*
 * Draws a sales pipeline as a row of tapering bars, one per stage, closed by a set of concentric
 * circles that serves as the won button, and turns taps on either into listener calls. compute
 * must run first: it reads the stages and current stage from a MoveStrategy, widens the steps to
 * fill the scroll view and sets the layout width. Each onDraw rebuilds the bar and circle paths
 * into barElements and wonElements, and onTouchEvent hit-tests the next ACTION_DOWN against them.
 * The barsPressed and wonPressed flags are shared by touch handling and drawing: while set, the
 * pressed group is painted in selectedColor.
 */
package com.talrivo.mobile.UI.PipelineChart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.MoveStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.LinkedList;
import java.util.List;

public class PipelineChart extends View {

    /**
     * Called from performClickAction on ACTION_UP, only after an ACTION_DOWN landed on a bar or a
     * circle and the touch did not move past the touch slop.
     */
    public interface ChartClickListener {
        void onBarsClicked();

        void onWonClicked();
    }

    /**
     * Fractions of the view height. With a height of 300, stopY is 300 and the far end of the
     * funnel is 300 * .2666 = 80 px tall. The won circle radius is 100, and compute reserves its
     * diameter of 200 px of width.
     */
    private static final float START_CONST = .0f;
    private static final float START_HEIGHT_CONST = 1f;
    private static final float END_HEIGHT_CONST = .2666f;
    private static final float CIRCLE_RADIUS_CONST = .3333f;

    private Collection<Step> salesStages;
    /**
     * Stage count, set by compute. While it is 0, onDraw draws nothing.
     */
    private int steps;
    /**
     * Zero-based index of the current stage, taken as the stage's order minus one. The bar with
     * this index is drawn in barActiveColor.
     */
    private int currentStep;

    /**
     * Starts as the XML minimum. compute only ever raises it, so the chart never gets narrower
     * than the XML minimum allows.
     */
    private int stepWidth;
    private int stepSpace;
    private int smallTextSize;
    private int contentTextSize;
    private int titleTextSize;
    /**
     * Number of concentric won circles, 5 when the attribute is absent. Without any attrs it stays
     * 0, and drawWonButton then draws nothing.
     */
    private int wonBarCircleCount;
    private int barColor;
    private int barActiveColor;
    private int wonBarColor;
    private int smallTextColor;
    private int contentTextColor;
    private int titleTextColor;
    private int selectedColor;

    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Hit areas for ACTION_DOWN. They are rebuilt on every draw, so they always match the last
     * frame.
     */
    private List<Path> barElements = new LinkedList<>();
    private List<Path> wonElements = new LinkedList<>();

    private ChartClickListener clickListener;

    /**
     * Delayed invalidate posted 80 ms after a press. The pressed colour therefore appears only if
     * the touch stays put; it is removed on a move past the slop, on cancel and on up.
     */
    private Runnable clickRunnable;

    private PointF downTouch;

    private String labelTitle;
    private String labelContent;

    private int touchSlop;

    /**
     * Set on detach so that a still-pending clickRunnable does not invalidate a detached view.
     */
    private boolean isDetachedFromWindow;

    private boolean barsPressed;
    private boolean wonPressed;

    /**
     * Kept only until the first draw after compute scrolls it to the current step. It is then set
     * to null, so the scroll happens once per compute.
     */
    private HorizontalScrollView horizontalScrollView;

    public boolean isReadOnly() {
        return isReadOnly;
    }

    private boolean isReadOnly;

    public PipelineChart(Context context) {
        super(context);
        init(null);
    }

    public PipelineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PipelineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public PipelineChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the software layer that onAttachedToWindow set, the layer the Xfermode layers in
        // drawWonButton are drawn into.
        setLayerType(LAYER_TYPE_NONE, null);
        isDetachedFromWindow = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        super.onAttachedToWindow();
    }

    /**
     * titlePaint is copied from textPaint after the typeface is set, and contentPaint is copied
     * from titlePaint, so all three share the typeface and the last two are left-aligned. Without
     * attrs every size and colour stays 0.
     */
    private void init(AttributeSet attrs) {
        setWillNotDraw(false);
        labelTitle = GetLang.strById(R.string.lng_sales_step);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        titlePaint = new Paint(textPaint);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        contentPaint = new Paint(titlePaint);
        indicatorPaint = new Paint(barPaint);
        indicatorPaint.setStrokeWidth(3);
        if (null != attrs) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PipelineChart, 0, 0);
            try {
                stepWidth = arr.getDimensionPixelSize(R.styleable.PipelineChart_minStepWidth, 0);
                stepSpace = arr.getDimensionPixelSize(R.styleable.PipelineChart_stepSpace, 0);
                smallTextSize = arr.getDimensionPixelSize(R.styleable.PipelineChart_smallLabelTextSize, 0);
                contentTextSize = arr.getDimensionPixelSize(R.styleable.PipelineChart_contentTextSize, 0);
                titleTextSize = arr.getDimensionPixelSize(R.styleable.PipelineChart_titleTextSize, 0);

                wonBarCircleCount = arr.getInteger(R.styleable.PipelineChart_wonBarCircleCount, 5);

                barColor = arr.getColor(R.styleable.PipelineChart_barColor, 0);
                barActiveColor = arr.getColor(R.styleable.PipelineChart_barColorActive, 0);
                selectedColor = arr.getColor(R.styleable.PipelineChart_colorSelected, 0);
                wonBarColor = arr.getColor(R.styleable.PipelineChart_wonBarColor, 0);
                smallTextColor = arr.getColor(R.styleable.PipelineChart_smallLabelTextColor, 0);
                contentTextColor = arr.getColor(R.styleable.PipelineChart_contentTextColor, 0);
                titleTextColor = arr.getColor(R.styleable.PipelineChart_pipeTitleTextColor, 0);
                textPaint.setTextSize(smallTextSize);
                titlePaint.setColor(titleTextColor);
                titlePaint.setTextSize(titleTextSize);
                contentPaint.setColor(contentTextColor);
                contentPaint.setTextSize(contentTextSize);
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                arr.recycle();
            }
        }
    }

    public void compute(HorizontalScrollView horizontalScrollView, MoveStrategy moveStrategy) {
        // Returns with the previous state untouched when the strategy, its current stage or its
        // stage list is null.
        if (null == moveStrategy || null == moveStrategy.getCurrentStage() || null == moveStrategy.getSalesStages())
            return;
        salesStages = moveStrategy.getSalesStages();
        steps = salesStages.size();
        if (steps == 0) return;
        this.horizontalScrollView = horizontalScrollView;
        currentStep = moveStrategy.getCurrentStage().getOrder() - 1;
        // Needs the layout params and a measured scroll view. Example: scroll width 1000,
        // stepSpace 10, height 150 (circle diameter 100), 5 steps gives (1000 - 10 - 100) / 4 - 10
        // = 212.5, so stepWidth becomes 212 if that is larger than before.
        float newStepWidth = ((this.horizontalScrollView.getWidth() - stepSpace - (getLayoutParams().height * 2.0f) * CIRCLE_RADIUS_CONST) / (steps - 1)) - stepSpace;
        if (newStepWidth > stepWidth)
            stepWidth = (int) newStepWidth;
        // Width is (steps - 1) full steps plus the circle diameter plus one stepSpace. The example
        // gives (212 + 10) * 4 + 100 + 10 = 998. This matches onDraw, where the last bar is 2 *
        // stepSpace wide and the circle begins stepSpace before its end.
        getLayoutParams().width = (int) ((stepWidth + stepSpace) * (steps - 1) + (getLayoutParams().height * 2.0f) * CIRCLE_RADIUS_CONST + stepSpace);
        labelContent = moveStrategy.getSalesStepName();
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isReadOnly)
            return super.onTouchEvent(event);
        switch (event.getAction()) {
            // Only the bounding box of each path is tested, not its exact shape. Bars are checked
            // before circles, and returning true keeps the gesture coming to this view.
            case MotionEvent.ACTION_DOWN:
                downTouch = new PointF(event.getX(), event.getY());
                RectF regionRect = new RectF();
                for (Path b : barElements) {
                    b.computeBounds(regionRect, false);
                    if (regionRect.contains(event.getX(), event.getY())) {
                        barsPressed = true;
                        clickRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (isDetachedFromWindow)
                                    return;
                                invalidate();
                            }
                        };
                        postDelayed(clickRunnable, 80);
                        return true;
                    }
                }
                for (Path b : wonElements) {
                    b.computeBounds(regionRect, false);
                    if (regionRect.contains(event.getX(), event.getY())) {
                        wonPressed = true;
                        clickRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (isDetachedFromWindow)
                                    return;
                                invalidate();
                            }
                        };
                        postDelayed(clickRunnable, 80);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downTouch == null)
                    break;
                float dX = this.downTouch.x - event.getX();
                float dY = this.downTouch.y - event.getY();
                // Squared distances are compared to avoid a square root. Moving past the slop
                // clears both flags, so the later ACTION_UP reports no click.
                if (((dX * dX) + (dY * dY)) > (touchSlop * touchSlop)) {
                    removeCallbacks(clickRunnable);
                    wonPressed = false;
                    barsPressed = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(clickRunnable);
                barsPressed = false;
                wonPressed = false;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                performClickAction();
                break;
        }

        return super.onTouchEvent(event);
    }

    private void performClickAction() {
        removeCallbacks(clickRunnable);
        // Read-only is checked again because it may have been switched on between down and up.
        // Bars take precedence over the won button. Both flags are then cleared and the view is
        // redrawn in normal colours.
        if (barsPressed && null != clickListener && !isReadOnly) {
            clickListener.onBarsClicked();
        } else if (wonPressed && null != clickListener && !isReadOnly) {
            clickListener.onWonClicked();
        }
        barsPressed = false;
        wonPressed = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Cleared before the steps check so that an empty chart leaves no stale hit areas.
        barElements.clear();

        if (steps == 0) return;

        float startX = START_CONST;
        float topY = getHeight() * START_CONST;
        float startY = topY;
        float stopY = START_HEIGHT_CONST * getHeight();
        float endY = stopY - END_HEIGHT_CONST * getHeight();
        // Vertical slope per pixel of x. With height 300 and a total width W, this is 220 / (2W),
        // so at x = W the top edge is 110 and the height is 80.
        float heightDiff = endY / (((stepWidth + stepSpace) * (steps - 1) + stepSpace * 2.0f) * 2.0f);
        float endX = 0;
        float endHeight = 0;
        // From here endY holds the top edge of the most recent bar's right side.
        endY = 0;
        int stepCounter = 0;
        Rect r = new Rect();
        do {
            boolean isLast = (stepCounter == steps - 1);
            boolean isCurrent = (stepCounter == currentStep);
            // The top edge moves down by heightDiff per pixel while the height shrinks by twice
            // that, so every bar stays centred on stopY / 2 and the row forms a symmetric funnel.
            startX = START_CONST + (stepWidth + stepSpace) * stepCounter;
            startY = topY + startX * heightDiff;
            float startHeight = stopY - 2 * startX * heightDiff;
            Path bar = new Path();
            bar.moveTo(startX, startY);
            bar.lineTo(startX, startY + startHeight);
            // The last bar is only 2 * stepSpace wide and gets no percentage label.
            endX = startX + (isLast ? (stepSpace * 2.0f) : stepWidth);
            endY = topY + endX * heightDiff;
            endHeight = stopY - 2 * endX * heightDiff;
            bar.lineTo(endX, endY + endHeight);
            bar.lineTo(endX, endY);
            bar.close();
            barElements.add(bar);
            barPaint.setColor(barsPressed ? selectedColor : (isCurrent ? barActiveColor : barColor));
            canvas.drawPath(bar, barPaint);
            if (!isLast) {
                String label = salesStages.at(stepCounter).getPercentage() + "%";
                textPaint.getTextBounds(label, 0, label.length(), r);
                textPaint.setColor(isCurrent ? Color.WHITE : smallTextColor);
                // The label is centred in the bar; it is shifted down by half its text height
                // because drawText positions text by its baseline.
                canvas.drawText(label,
                        startX + stepWidth * .5f,
                        startY + startHeight * .5f + (r.height() * .5f),
                        textPaint);
            }
            if (isCurrent && null != horizontalScrollView) {
                horizontalScrollView.smoothScrollTo((int) startX, 0);
                horizontalScrollView = null;
            }
            ++stepCounter;
        } while (stepCounter < steps);
        // Hands over the last bar's right edge, top and height, which place the won circles.
        drawWonButton(canvas, heightDiff, endX, endY, endHeight);
    }

    /**
     * The circles' left edge sits stepSpace before endX, in the middle of the last bar, and their
     * centre is at the last bar's vertical middle.
     */
    private void drawWonButton(Canvas canvas, float heightDiff, float endX, float startY, float height) {
        wonElements.clear();
        if (wonBarCircleCount == 0)
            return;
        float canvasHeight = canvas.getHeight() * CIRCLE_RADIUS_CONST;
        float radius = canvasHeight;
        float centerX = endX - stepSpace + radius;
        float centerY = startY + 0.5f * height;
        // The first ring is circleRad wide and the later ones 2 * circleRad. With radius 100 and 5
        // circles this gives radii 100, 90, 70, 50 and 30, coloured white, won, white, won, white.
        float circleRad = radius / (2.0f * wonBarCircleCount);
        float currentRadius = radius;
        int curCircleNo = 0;
        while (curCircleNo < wonBarCircleCount) {
            Path circle = new Path();
            circle.addCircle(centerX, centerY, currentRadius, Path.Direction.CCW);
            circle.close();
            barPaint.setColor((curCircleNo % 2) != 0 ? (wonPressed ? selectedColor : wonBarColor) : Color.WHITE);
            canvas.drawPath(circle, barPaint);
            wonElements.add(circle);
            currentRadius -= (curCircleNo == 0) ? (circleRad) : (2 * circleRad);
            ++curCircleNo;
        }
        //cut rect
        RectF saveRect = new RectF(canvas.getClipBounds());
        Paint bgLayerPaint = new Paint();
        bgLayerPaint.setAntiAlias(true);
        bgLayerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.saveLayer(saveRect, bgLayerPaint, Canvas.ALL_SAVE_FLAG);
        // Half the funnel height at the circles' left edge, with the top at 0, so the translucent
        // rectangle spans the funnel's height there.
        float rectHeight = centerY - START_CONST * canvas.getHeight() - (endX - stepSpace) * heightDiff;
        canvas.drawARGB(0, 0, 0, 0);
        barPaint.setColor(Color.argb(180, 255, 255, 255));
        // This rectangle lives in a layer that is blended with SRC_ATOP on restore, so it shows
        // only where the canvas already has pixels.
        canvas.drawRect(centerX - radius, centerY - rectHeight, centerX + radius, centerY + rectHeight, barPaint);
        //Cut circle
        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.saveLayer(saveRect, bgPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // The opaque white disc sits in a nested layer that is blended into the rectangle's layer
        // with MULTIPLY. The two restores below must match the two saveLayer calls, innermost
        // first.
        canvas.drawCircle(centerX, centerY, radius, paint);
        //Restore after
        canvas.restore();
        canvas.restore();

        Rect r = new Rect();
        String txt = "100%";
        textPaint.setColor(Color.BLACK);
        textPaint.getTextBounds(txt, 0, txt.length(), r);
        // Centred on the circles, and moved down by half the text height so that it is centred
        // vertically.
        canvas.drawText(txt,
                centerX,
                centerY + r.height() / 2,
                textPaint);
    }

    public void setChartClickListener(ChartClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Takes effect on the next touch event and is checked again when a click is delivered.
     */
    public void setReadOnly(boolean readOnly) {
        isReadOnly = readOnly;
    }
}
