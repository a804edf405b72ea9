/*
 * Clips a frame layout's drawing to the largest circle centered in its bounds and can stroke a
 * border just inside that circle. Each onDraw pass rebuilds the circle path from the current size,
 * clips to it, then strokes the border when its width is positive. Both setters invalidate so
 * changes show on the next pass.
 */
package com.talrivo.mobile.UI;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.talrivo.mobile.R;

public class CircleView extends FrameLayout {

    /**
     * Reused on every draw so that no new path is allocated per frame.
     */
    private final Path path = new Path();
    private final Paint paint = new Paint();

    public CircleView(Context context) {
        super(context);
        init(null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer halves; a 101x60 view gives center (50, 30) and radius 30.
        final int w2 = getWidth() / 2;
        final int h2 = getHeight() / 2;
        final float radius = Math.min(w2, h2);

        path.rewind();
        path.addCircle(w2, h2, radius, Path.Direction.CCW);
        // Everything drawn on this canvas after this point in the pass is clipped to the circle,
        // including the border below.
        canvas.clipPath(path);

        if (paint.getStrokeWidth() > 0.0f) {
            // Inset by half the stroke so it lies inside the clip; radius 30 with a 4 px stroke
            // gives 28.
            canvas.drawCircle(w2, h2, radius - 0.5f * paint.getStrokeWidth(), paint);
        }
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(@ColorInt int color) {
        paint.setColor(color);
        invalidate();
    }

    private void init(@Nullable AttributeSet attrs) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.0f);

        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircleView, 0, 0);

            try {
                int borderWidth = a.getDimensionPixelSize(R.styleable.CircleView_cv_borderWidth, -1);
                if (borderWidth != -1) {
                    paint.setStrokeWidth(borderWidth);
                }

                int color = a.getColor(R.styleable.CircleView_cv_borderColor, Color.TRANSPARENT);
                paint.setColor(color);
            } finally {
                a.recycle();
            }
        }

        setClipChildren(true);
        // A ViewGroup skips onDraw by default, so without this neither the clip nor the border
        // would be applied.
        setWillNotDraw(false);
    }
}
