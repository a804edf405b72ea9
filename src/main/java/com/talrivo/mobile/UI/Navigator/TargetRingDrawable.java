/*
 * Draws a thin white stroked arc inset within a square centred horizontally in the clip, using the
 * angles, rotation and alpha that TargetDrawable keeps. Subclasses reuse offset and strokeWidth to
 * place their own arcs around it.
 */
package com.talrivo.mobile.UI.Navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.talrivo.mobile.Utils.Utility;

/**
 * This class is used to draw target ring border of target images.
 */

public class TargetRingDrawable extends TargetDrawable {

    /**
     * Inset of the arc from each side of the square, 10dp.
     */
    protected final int offset;
    protected final int strokeWidth;
    /**
     * Copied from offset on each draw, so it reads 0 until the first draw.
     */
    private int strokeOffset;

    public TargetRingDrawable(Context context) {
        super(context);
        offset = Utility.dpToPixels(10);
        strokeWidth = Utility.dpToPixels(1);
        color = Color.WHITE;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    public void draw(Canvas canvas) {
        int frameViewWidth = canvas.getClipBounds().width();
        int frameViewHeight = canvas.getClipBounds().height();
        int horizontalPosition = (frameViewWidth - frameViewHeight) / 2;
        strokeOffset = offset;
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * drawAlpha / 255);
        // A 200px-high clip with a 30px offset gives a 140px square for the arc, and the round cap
        // softens the arc's ends.
        bounds.set(horizontalPosition + strokeOffset, strokeOffset, horizontalPosition + frameViewHeight - strokeOffset, frameViewHeight - strokeOffset);
        canvas.drawArc(bounds, rotation + startAngle, endAngle - startAngle, false, paint);
    }

    public int getStrokeOffset() {
        return strokeOffset;
    }

}
