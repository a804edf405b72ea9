/*
 * Draws a blurred dark copy of the ring arc as its drop shadow. It uses the parent's angles, inset
 * and stroke width with its own color and a slightly shifted oval.
 */
package com.talrivo.mobile.UI.Navigator;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public class TargetShadowDrawable extends TargetRingDrawable {

    private final int shadowOffset;


    public TargetShadowDrawable(Context context) {
        super(context);
        shadowOffset = Utility.dpToPixels(1);
        paint.setStrokeWidth(strokeWidth);
        // Set after the parent constructor, replacing its white; draw reads this field on every
        // frame.
        color = ContextCompat.getColor(context, R.color.colorBlack600);
    }


    @Override
    public void draw(Canvas canvas) {
        int frameViewWidth = canvas.getClipBounds().width();
        int frameViewHeight = canvas.getClipBounds().height();
        int verticalPadding = (frameViewWidth - frameViewHeight) / 2;
        int shadowStrokeOffset = offset;

        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * drawAlpha / 255);
        // A 3dp NORMAL blur softens the stroke into a shadow.
        paint.setMaskFilter(new BlurMaskFilter(Utility.dpToPixels(3), BlurMaskFilter.Blur.NORMAL));
        // Right and bottom are pushed out by shadowOffset, 1dp, while left and top keep the ring's
        // inset, so the oval is 1dp larger toward the lower right.
        bounds.set(verticalPadding + shadowStrokeOffset,
                shadowStrokeOffset,
                verticalPadding + frameViewHeight - shadowStrokeOffset + shadowOffset,
                frameViewHeight - shadowStrokeOffset + shadowOffset);

        canvas.drawArc(bounds, rotation + startAngle, endAngle - startAngle, false, paint);
    }
}
