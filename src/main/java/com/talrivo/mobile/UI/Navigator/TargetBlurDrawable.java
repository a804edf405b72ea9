/*
 * Draws the glow for the target ring as a blurred, unclosed arc slightly outside the arc of
 * TargetRingDrawable, with the same angles, rotation and color handling.
 */
package com.talrivo.mobile.UI.Navigator;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;

import com.talrivo.mobile.Utils.Utility;

/**
 * This class is used to draw animated blur by given coordinates of target.
 */
public class TargetBlurDrawable extends TargetRingDrawable {

    /**
     * Serves both as the glow's stroke width and as how far its arc is pushed outward from the
     * ring.
     */
    private final float blurOffset = Utility.dpToPixels(2);

    public TargetBlurDrawable(Context context) {
        super(context);
        paint.setStrokeWidth(blurOffset);
    }

    @Override
    public void draw(Canvas canvas) {
        int frameViewWidth = canvas.getClipBounds().width();
        int frameViewHeight = canvas.getClipBounds().height();
        int left = (frameViewWidth - frameViewHeight) / 2;
        // The inset is the ring's offset minus blurOffset, 10dp minus 2dp, so the glow sits 8dp in
        // from the square's edges, 2dp outside the ring's path.
        float verticalPosition = offset - blurOffset;
        int right = left + frameViewHeight;
        float bottom = offset - blurOffset;
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * drawAlpha / 255);
        // A 7dp NORMAL blur spreads the 2dp stroke into a soft halo.
        paint.setMaskFilter(new BlurMaskFilter(Utility.dpToPixels(7), BlurMaskFilter.Blur.NORMAL));
        bounds.set(left + verticalPosition, bottom, right - verticalPosition, frameViewHeight - bottom);
        canvas.drawArc(bounds, rotation + startAngle, endAngle - startAngle, false, paint);
    }

}
