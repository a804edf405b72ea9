package com.talrivo.mobile.UI.Navigator;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Base of the target drawables: an arc from startAngle to endAngle (degrees, turned by rotation so
 * 0 is at the top) drawn with paint inside bounds. startAngle and endAngle can be animated by
 * name through animator.
 */
public class TargetDrawable extends Drawable {

    protected final Context context;
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF bounds = new RectF();
    protected final AnimatorSet animator = new AnimatorSet();
    protected int color;
    protected int drawAlpha = 255;
    protected float rotation = -90f;
    protected float startAngle = 0f;
    /**
     * With startAngle 0 the sweep is a full counter-clockwise turn.
     */
    protected float endAngle = -360f;

    public TargetDrawable(Context context) {
        this.context = context;
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidateSelf();
    }

    public void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        bounds.set(getBounds());
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * drawAlpha / 255);
        canvas.drawArc(bounds, rotation + startAngle, endAngle - startAngle, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        drawAlpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
