/*
 * Draws a ring of colored segments sized by their ratios, with curved labels, lets the user drag
 * it round, and snaps a segment's center to a fixed selection angle. The outer frame takes all
 * touches, turns them into angles around its center and sets the rotation of an inner view. That
 * inner view draws the ring, rebuilds a hit-test polygon per segment on each draw and runs the
 * snap animation. A tap snaps to the tapped segment. A released drag snaps to the element now at
 * the selection point, or steps to the neighbour if that element is unchanged. The listener gets
 * the segment when a snap ends.
 */
package com.talrivo.mobile.UI.WheelView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.talrivo.mobile.R;
import com.snatik.polygon.Point;
import com.snatik.polygon.Polygon;

import java.util.ArrayList;
import java.util.List;

public final class WheelView extends FrameLayout implements GestureDetector.OnGestureListener {

    /**
     * Largest sweep used for a segment or a full ring, so a ratio of 1 becomes 359.9999 degrees,
     * just short of a full turn.
     */
    private final static float CIRCLE_LIMIT = 359.9999f;

    /**
     * Hash code of the segment under the finger while pressed, which drawSegments darkens; it is
     * reset to 0 on release.
     */
    private int selectedItem = 0;
    /**
     * Screen angle, in degrees, of the selection point on the ring's midline; -90 is the top
     * because screen y grows downward.
     */
    private float refreshAngle = -90;
    private float ringThickness;
    private float labelSize;
    private float ringBorderWidth = .3f;
    private int ringBorderColor = Color.BLACK;
    private int labelColor = Color.WHITE;
    private int selectorColor = 0x66f0f0f0;
    private Paint textFillPaint = new Paint();
    private Paint segmentFillPaint = new Paint();
    private Paint segmentStrokePaint = new Paint();


    private List<WheelSegment> segments;
    private GestureDetector gestureDetector = new GestureDetector(getContext(), this);
    /**
     * Set on each press. The first value is the finger's angle around the center; the second is
     * the inner view's rotation modulo 360 at that moment.
     */
    private Pair<Double, Float> rotationState;

    private WheelViewInternal wheelViewInternal;
    /**
     * Element under the selection point when the press began; it is compared on release to choose
     * between stepping and snapping.
     */
    private WheelElement activeElement;
    private boolean tapOccurred;
    /**
     * Direction of the latest drag step: true when the finger's angle grew, meaning it moved
     * clockwise on screen.
     */
    private boolean scrollToLeft;
    private WheelViewListener wheelViewListener;
    /**
     * Segment whose rotation was requested before a matching element existed; it is applied after
     * the next draw.
     */
    private WheelSegment rotatedSegment;
    /**
     * True when no segment has a positive ratio; the neutral placeholder ring is drawn and touches
     * are ignored.
     */
    private boolean isEmpty = true;

    public WheelView(Context context) {
        super(context);
        init(null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(attrs);
    }

    public void setSegments(List<WheelSegment> segments) {
        setSegments(segments, 0);
    }

    /**
     * Ratios that are NaN or infinite are reset to 0 so the angle sums in drawSegments stay
     * finite. Only an index below the list size triggers a non-animated rotation; if no drawn
     * element matches yet, the request is stored and applied after the next onDraw.
     */
    public void setSegments(List<WheelSegment> segments, int autoRotateTo) {
        wheelViewInternal.invalidate();
        this.segments = segments;
        isEmpty = true;

        if (segments == null) {
            return;
        }

        for (WheelSegment item: segments) {
            float ratio = item.getRatio();

            if (Float.isNaN(ratio) || Float.isInfinite(ratio)) {
                Log.e("WheelView", "invalid segment ratio: " + ratio);
                item.setRatio(0);
            } else if (ratio > 0) {
                isEmpty = false;
            }
        }

        if (autoRotateTo < segments.size()) {
            autoRotate(segments.get(autoRotateTo), false);
        }
    }

    public void setLabelSize(float labelSize) {
        this.labelSize = labelSize;
        // Re-applies every paint setting from the current fields, so the shared paints pick up the
        // new value before the redraw; the other label and border setters do the same.
        wheelViewInternal.init();
        wheelViewInternal.invalidate();
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        wheelViewInternal.init();
        wheelViewInternal.invalidate();
    }

    public void setRingBorderColor(int ringBorderColor) {
        this.ringBorderColor = ringBorderColor;
        wheelViewInternal.init();
        wheelViewInternal.invalidate();
    }

    public void setRingBorderWidth(float ringBorderWidth) {
        this.ringBorderWidth = ringBorderWidth;
        wheelViewInternal.init();
        wheelViewInternal.invalidate();
    }

    public void setRingThickness(float ringThickness) {
        this.ringThickness = ringThickness;
        // No paint change is needed, because drawSegments reads the thickness on every draw.
        wheelViewInternal.invalidate();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap counts only if the wheel turned less than 2 degrees since the press, so the end of
        // a drag is not taken as a tap. tapOccurred then tells the ACTION_UP branch, which runs
        // after the detector for the same event, to skip its own snapping.
        if (Math.abs(wheelViewInternal.getRotation() % 360 - rotationState.second) < 2) {
            tapOccurred = true;
            wheelViewInternal.autoRotate(e.getX(), e.getY());
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void autoRotate(WheelSegment segment, boolean animate) {
        wheelViewInternal.autoRotate(segment, animate);
    }

    private void init(AttributeSet set) {
        // The rotating inner view is added first, so the optional triangle added later is drawn
        // above it and does not turn with the wheel. The TypedArray is recycled in finally even if
        // reading it throws.
        wheelViewInternal = new WheelViewInternal(getContext());
        addView(wheelViewInternal);

        if (set != null) {
            TypedArray a = null;
            boolean triangle = false;
            try {
                a = getContext().obtainStyledAttributes(set, R.styleable.WheelView, 0, 0);
                triangle = a.getBoolean(R.styleable.WheelView_showTriangle, false);
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }

            if (triangle) {
                addBottomTriangle();
            }
        }
    }

    private void addBottomTriangle() {
        Context context = getContext();

        ImageView triangle = new ImageView(context);
        triangle.setImageResource(R.drawable.ic_triangle_top);
        addView(triangle);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts 24 dp to pixels, e.g. 72 px at density 3.
        int size = Math.round(24 * displayMetrics.density);
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        triangle.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false takes no events while the view is disabled or showing the empty
        // placeholder.
        if (!isEnabled() || isEmpty) {
            return false;
        }

        // Lets the parent intercept again at the start of each event; only the ACTION_MOVE branch
        // below claims the gesture.
        getParent().requestDisallowInterceptTouchEvent(false);

        // Converts the raw screen position into coordinates relative to the view's center, so
        // atan2 below gives the finger's angle in the range -180..180 degrees.
        float posX = ev.getRawX();
        float posY = ev.getRawY();

        int[] position = new int[2];
        getLocationOnScreen(position);

        posX -= position[0];
        posY -= position[1];

        posX -= getWidth() * 0.5f;
        posY -= getHeight() * 0.5f;

        // Squared distance is compared with squared radii, which avoids a square root. The ring
        // lies between r1, half the smaller side, and r2, which is r1 minus the ring thickness.
        double distanceFromCenter = posX * posX + posY * posY;
        double r1 = Math.min(getWidth(), getHeight()) * 0.5;
        double r2 = r1 - getRingThickness();

        boolean outsideRing = distanceFromCenter > r1 * r1 || distanceFromCenter < r2 * r2;

        double angle = Math.atan2(posY, posX);
        angle = Math.toDegrees(angle);

        // The event is mapped through the inverse of the inner view's rotation into the unrotated
        // space where the element polygons were built. It is fed to the gesture detector before
        // the switch, so a tap is already known when ACTION_UP is handled.
        MotionEvent inv = MotionEvent.obtain(ev);
        Matrix matrixInverse = new Matrix();
        wheelViewInternal.getMatrix().invert(matrixInverse);
        inv.transform(matrixInverse);
        gestureDetector.onTouchEvent(inv);

        float[] values = new float[2];
        // Selection point on the ring's midline at refreshAngle, in outer coordinates; it is
        // mapped below into unrotated space so resolveTouch finds the element now under it. E.g.
        // for a 400 px square with 40 px thickness, r = 180 and the default -90 gives (200, 20).
        float r = (Math.min(getWidth(), getHeight()) - getRingThickness()) * 0.5F;
        float cx = getWidth() * 0.5f;
        float cy = getHeight() * 0.5f;
        double a = Math.toRadians(refreshAngle);
        float[] p = new float[2];
        p[0] = (float) (cx + r * Math.cos(a));
        p[1] = (float) (cy + r * Math.sin(a));

        matrixInverse.mapPoints(values, p);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A press outside the ring returns false, so the rest of that gesture is not
                // delivered to this view.
                if (outsideRing) {
                    return false;
                }

                // Stops any running snap, so the drag starts from the current rotation.
                wheelViewInternal.animate().cancel();
                rotationState = new Pair<>(angle, wheelViewInternal.getRotation() % 360);
                WheelElement touchedItem = wheelViewInternal.resolveTouch(inv.getX(), inv.getY());
                if (touchedItem != null) {
                    selectedItem = touchedItem.getSegment().hashCode();
                    wheelViewInternal.invalidate();
                }
                activeElement = wheelViewInternal.resolveTouch(values[0], values[1]);
                Log.d("ppp", "is null: " + (activeElement == null));
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Skipped after a tap, which has already snapped. If the element at the selection
                // point is still the one there at press time, the wheel steps one element in the
                // drag direction; otherwise it snaps to whichever element the drag moved there.
                if (!tapOccurred && activeElement != null) {
                    WheelElement elementAtRefreshPoint = wheelViewInternal.resolveTouch(values[0], values[1]);

                    if (elementAtRefreshPoint != null) {
                        if (elementAtRefreshPoint.equals(activeElement)) {
                            wheelViewInternal.smartScroll(scrollToLeft, activeElement);
                        } else {
                            wheelViewInternal.autoRotate(elementAtRefreshPoint, true);
                        }
                    }
                }
                // Clears the press highlight and the tap flag for the next gesture.
                selectedItem = 0;
                wheelViewInternal.invalidate();
                tapOccurred = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Once dragging, the parent may no longer intercept, so a scrolling container
                // cannot take over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);

                // When the finger crosses the ±180 boundary of atan2, angleDiff jumps by 360. It is
                // brought back into -180..180, so its sign gives the drag direction.
                float angleDiff = (float) (angle - rotationState.first.doubleValue());
                if (angleDiff > 180) {
                    angleDiff -= 360;
                } else if (angleDiff < -180) {
                    angleDiff += 360;
                }

                // E.g. a press at 170 degrees with the finger now at -170: the raw difference of
                // -340 becomes 20, so the wheel turns 20 degrees clockwise from its rotation at
                // press time.
                float a0 = rotationState.second.floatValue();
                scrollToLeft = angleDiff > 0;
                wheelViewInternal.setRotation((angleDiff + a0) % 360);

                inv.recycle();
                return true;
            }
        }

        inv.recycle();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec for both dimensions, so the height is measured under the width's
        // constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public int getLabelColor() {
        return labelColor;
    }

    public float getLabelSize() {
        return labelSize;
    }

    public float getRefreshAngle() {
        return refreshAngle;
    }

    public int getRingBorderColor() {
        return ringBorderColor;
    }

    public float getRingBorderWidth() {
        return ringBorderWidth;
    }

    public float getRingThickness() {
        return ringThickness;
    }

    public List<WheelSegment> getSegments() {
        return segments;
    }

    public int getSelectorColor() {
        return selectorColor;
    }

    public void setRefreshAngle(float refreshAngle) {
        this.refreshAngle = refreshAngle;
    }

    public void setSelectorColor(int selectorColor) {
        this.selectorColor = selectorColor;
    }

    public void setWheelViewListener(WheelViewListener wheelViewListener) {
        this.wheelViewListener = wheelViewListener;
    }

    /**
     * Rotating child that draws the ring in unrotated coordinates, owns the per-segment elements
     * and performs the snap rotations; during drags the outer view only sets its rotation.
     */
    private final class WheelViewInternal extends View {

        /**
         * Single placeholder segment with ratio 1, shown when the wheel is empty; init rebuilds
         * it.
         */
        private List<WheelSegment> emptySegment = new ArrayList<>(1);
        /**
         * Rebuilt in segment order on every draw; all hit tests and snaps read the list from the
         * latest draw.
         */
        protected List<WheelElement> wheelElements = new ArrayList<>();


        public WheelViewInternal(Context context) {
            super(context);
            init();
        }

        public WheelViewInternal(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public WheelViewInternal(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init();
        }

        public WheelViewInternal(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
            super(context, attrs, defStyle, defStyleRes);
            init();
        }

        protected void init() {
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

            // create default empty segment = wheel to fill is empty case - fill 100% with neutral color
            int color = ContextCompat.getColor(getContext(), R.color.colorBlack300);
            WheelSegment segment = new WheelSegment(1, color, "", "");
            emptySegment.clear();
            emptySegment.add(segment);
        }

        /**
         * Returns the first element whose polygon contains the point, given in unrotated
         * coordinates, or null when the point lies in no segment's polygon.
         */
        protected WheelElement resolveTouch(float x, float y) {
            for (WheelElement element : wheelElements) {
                if (element.getArea().contains(new Point(x, y))) {
                    Log.d("XXX", "+++++++++++++ " + element.getSegment().getLabel());
                    return element;
                }
            }

            return null;
        }

        /**
         * Matches by WheelSegment.equals against the elements of the latest draw.
         */
        protected void autoRotate(WheelSegment segment, boolean animate) {
            for (WheelElement element: wheelElements) {
                if (element.getSegment().equals(segment)) {
                    autoRotate(element, animate);
                    return;
                }
            }

            // segment not found now, probably the view sizes are unknown so try again onDraw()
            rotatedSegment = segment;
        }

        private void autoRotate(final WheelElement el, boolean animate) {

            if (el == null) {
                return;
            }

            Pair<Float, Float> angleRange = el.getAngleRange();

            float a1 = angleRange.first;
            float a2 = angleRange.second;

            float rotation = getRotation();
            // a0 is how far the element's center sits from the selection angle on screen, folded
            // into -180..180 so the wheel turns the shorter way. E.g. a range of -90..0 (center
            // -45) with rotation 0 and refreshAngle -90 gives a0 = 45, and rotating to -45 brings
            // the center to -90.
            float a0 = (a1 + a2) * 0.5f + rotation - refreshAngle;
            a0 %= 360;

            if (a0 < -180) {
                a0 += 360;
            } else if (a0 > 180){
                a0 -= 360;
            }

            // A zero duration still runs the animator, so the listener also fires for non-animated
            // snaps. It is told only when the segment's tag is below the segment count.
            ViewPropertyAnimator propertyAnimator = animate().rotation(rotation - a0);
            propertyAnimator.setDuration(animate ? 350 : 0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (wheelViewListener != null) {
                                WheelSegment selectedSegment = el.getSegment();
                                if (selectedSegment.getTag() < WheelView.this.segments.size()) {
                                    wheelViewListener.active(selectedSegment);
                                }
                            }
                        }
                    }).setInterpolator(new DecelerateInterpolator(getContext(), null));
        }

        /**
         * Snaps to the element under a tap; a tap outside every segment resolves to null, which
         * the overload ignores.
         */
        private void autoRotate(float x, float y) {
            WheelElement element = resolveTouch(x, y);
            autoRotate(element, true);
        }

        /**
         * Steps to the neighbouring element and wraps at both ends: index 0 stepping left goes to
         * the last index, and the last index stepping right goes to 0. An element missing from the
         * current list is ignored.
         */
        private void smartScroll(boolean scrollToLeft, WheelElement element) {
            if (element == null) {
                return;
            }
            int from = wheelElements.indexOf(element);

            if (from == -1) {
                return;
            }

            int to = from + (scrollToLeft ? -1 : 1);
            Log.d("rrr", " scrolling from: " + from + " to: " + to);
            if (to < 0) {
                to = wheelElements.size() - 1;
            } else if (to == wheelElements.size()) {
                to = 0;
            }

            autoRotate(wheelElements.get(to), true);
        }

        /**
         * Builds a closed ring-sector outline. It goes out along the start angle from the radius
         * r1 to r2, along the r2 circle by da, back to r1, and back along the r1 circle by -da.
         * Sweeps are clamped to plus or minus CIRCLE_LIMIT, so a full share keeps distinct start
         * and end points.
         */
        protected Path drawArcSegment(Canvas canvas, float cx, float cy, float r1, float r2, float a, float da, Paint fillPaint) {
            da = da > CIRCLE_LIMIT ? CIRCLE_LIMIT : da;
            da = da < -CIRCLE_LIMIT ? -CIRCLE_LIMIT : da;

            final RectF oval = new RectF(cx - r2, cy - r2, cx + r2, cy + r2);
            final RectF oval2 = new RectF(cx - r1, cy - r1, cx + r1, cy + r1);

            Path path = new Path();

            double angle = a;
            angle = Math.toRadians(angle);
            double dx = r1 * Math.cos(angle);
            double dy = r1 * Math.sin(angle);
            path.moveTo((float) (cx + dx), (float) (cy + dy));

            dx = r2 * Math.cos(angle);
            dy = r2 * Math.sin(angle);
            path.lineTo((float) (cx + dx), (float) (cy + dy));

            path.arcTo(oval, a, da);

            angle = a + da;
            angle = Math.toRadians(angle);
            dx = r1 * Math.cos(angle);
            dy = r1 * Math.sin(angle);
            path.lineTo((float) (cx + dx), (float) (cy + dy));

            path.arcTo(oval2, a + da, -da);

            if (fillPaint != null) {
                canvas.drawPath(path, fillPaint);
            }

            return path;
        }

        private void drawSegments(Canvas canvas, List<WheelSegment> segments) {
            float thickness = getRingThickness();
            float cx = getWidth() * 0.5f;
            float cy = getHeight() * 0.5f;
            // The outer radius is half the smaller side minus one stroke width, so the border
            // circle stays inside the view; the inner radius is that value less the thickness.
            float r1 = Math.min(getWidth(), getHeight()) - segmentStrokePaint.getStrokeWidth() * 2f;
            r1 *= 0.5F;
            float r2 = r1 - thickness;

            wheelElements.clear();

            float angle = -90 + 0.0001f; //offset - we need some segment under the top point for wheel touch detection

            final float[] hsv = new float[3];
            // Segments are laid clockwise from the top, each spanning ratio times 359.9999
            // degrees; e.g. a ratio of 0.25 gives about 90 degrees, and ratios summing to 1 fill
            // the ring.
            for (WheelSegment segment: segments) {
                Color.colorToHSV(segment.getColor(), hsv);
                float darken = 0.8f;
                // The pressed segment is drawn with its HSV value cut to 80%.
                hsv[2] *= darken;

                segmentFillPaint.setColor(segment.hashCode() == selectedItem ? Color.HSVToColor(hsv) : segment.getColor());

                float da = segment.getRatio() * CIRCLE_LIMIT;
                drawArcSegment(canvas, cx, cy, r2, r1, angle, da, segmentFillPaint);

                double g = r2 + r1;
                g *= 0.5f;

                Polygon hiddenArea = computePolygon(canvas, cx, cy, r2, r1, angle, da);

                // Angles are stored without the view's rotation; autoRotate adds the current
                // rotation when it aligns an element.
                final WheelElement element = new WheelElement(hiddenArea,
                        segment,
                        new Pair<>(angle, angle + da));
                wheelElements.add(element);

                if (da == CIRCLE_LIMIT) {
                    //small hack - make small segment at top to close the wheel layout - prevent the back visible between ends which can happen because of rounding errors
                    drawArcSegment(canvas, cx, cy, r2, r1, -94, 8, segmentFillPaint);
                }

                // A zero-width segment still gets an element for hit testing, but no label.
                if (da != 0) {
                    drawLabel(canvas, cx, cy, (float) g, angle, da, segment.getLabel());
                }

                angle += da;
            }

            canvas.drawCircle(cx, cy, r2, segmentStrokePaint);
            canvas.drawCircle(cx, cy, r1, segmentStrokePaint);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            if (isEmpty) {
                drawSegments(canvas, emptySegment);
            } else {
                drawSegments(canvas, WheelView.this.segments);
            }

            // Applied only after the elements exist, then cleared so later draws do not snap
            // again.
            if (rotatedSegment != null) {
                autoRotate(rotatedSegment, false);
                rotatedSegment = null;
            }
        }

        // polygon of the segment area, used later for touch detection
        private Polygon computePolygon(Canvas canvas, float cx, float cy, float r1, float r2, float a, float da) {
            final Polygon.Builder builder = Polygon.Builder();
            final int maxSteps = 60;
            final int minSteps = 2;
            // Samples about one vertex per degree along each arc, with the step count clamped to
            // 2..60. E.g. da = 90 gives 60 steps of 1.5 degrees, 61 points per arc and 122
            // vertices in all; da = 1.5 gives 2 steps of 0.75.
            double steps = Math.ceil(da);
            steps = Math.min(steps, maxSteps);
            steps = Math.max(steps, minSteps);
            double dx;
            double dy;
            double angle;

            double step = da / steps;

            for (int i = 0; i <= steps; i++) {
                angle = a + i * step;
                angle = Math.toRadians(angle);
                dx = r1 * Math.cos(angle);
                dy = r1 * Math.sin(angle);
                builder.addVertex(new Point(cx + dx, cy + dy));
            }

            // Runs backward along the second radius after running forward along the first, so the
            // vertices trace the sector outline in order.
            for (int i = 0; i <= steps; i++) {
                angle = a + da - i * step;
                angle = Math.toRadians(angle);
                dx = r2 * Math.cos(angle);
                dy = r2 * Math.sin(angle);
                builder.addVertex(new Point(cx + dx, cy + dy));
            }

            return builder.build();
        }

        private void drawLabel(Canvas canvas, float cx, float cy, float r, float a0, float da, String label) {
            Rect bounds = new Rect();
            textFillPaint.getTextBounds(label, 0, label.length(), bounds);

            float textLength = 0f;
            float[] widths = new float[label.length()];
            // The sum of the per-character widths gives the label's length along the arc.
            textFillPaint.getTextWidths(label, widths);
            for (float item: widths) {
                textLength += item;
            }

            // compute how much width segment (in angle) the label occupies
            float daLabel = (float) Math.toDegrees(textLength / r);

            // E.g. 100 px of text at r = 200 spans 0.5 rad, about 28.6 degrees; a segment narrower
            // than that shows no label.
            if (daLabel > da) {
                // label is too large -> skip drawing
                return;
            }

            final RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);

            Path path = new Path();

            // The path starts half a label past the segment's center and runs backward by the
            // label's span, so the text is centered on the segment; a vertical offset of half the
            // text height shifts the glyphs relative to the arc.
            float midAngle = a0 + 0.5f * da + 0.5f * daLabel;
            double angle = Math.toRadians(midAngle);
            double dx = r * Math.cos(angle);
            double dy = r * Math.sin(angle);

            path.moveTo((float) (cx + dx), (float) (cy + dy));

            float len = -daLabel;
            path.arcTo(oval, midAngle, len);
            float x = 0;
            float y = 0.5f * bounds.height();
            canvas.drawTextOnPath(label, path, x, y, textFillPaint);
        }
    }
}
