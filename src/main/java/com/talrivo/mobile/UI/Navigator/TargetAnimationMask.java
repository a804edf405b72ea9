/*
 * Draws a filled, anti-aliased pie wedge and animates its angles toward an angle derived from the
 * goal. show drives the startAngle and endAngle properties through the inherited animator, and
 * draw reads them together with rotation and drawAlpha on every frame.
 */
package com.talrivo.mobile.UI.Navigator;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.R;

public class TargetAnimationMask extends TargetDrawable {

    public TargetAnimationMask(Context context) {
        super(context);

        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    private int getColor() {
        return ContextCompat.getColor(context, R.color.colorWhiteAlpha98);
    }

    @SuppressWarnings("all")
    public void show(float fromPercentOfDegree) {
        animator.setDuration(600);
        ObjectAnimator startAngleAnim = ObjectAnimator.ofFloat(this, "startAngle", startAngle, 0f);
        startAngleAnim.setInterpolator(new DecelerateInterpolator(1));
        ObjectAnimator stopAngleAnim = ObjectAnimator.ofFloat(this, "endAngle", endAngle, convertDegrees(fromPercentOfDegree));
        stopAngleAnim.setInterpolator(new DecelerateInterpolator(1));
        animator.playTogether(startAngleAnim, stopAngleAnim);
        animator.start();
    }


    @Override
    public void draw(Canvas canvas) {
        // The color is read from the resource on every frame, replacing the one set in the
        // constructor, and its alpha is scaled by drawAlpha; for example, 128 halves it.
        paint.setColor(getColor());
        paint.setAlpha(Color.alpha(getColor()) * drawAlpha / 255);
        int frameViewWidth = canvas.getClipBounds().width();
        int frameViewHeight = canvas.getClipBounds().height();
        // The wedge fits a square whose side is the clip height, centred horizontally: a 300 by
        // 200 clip gives bounds 50, 0, 250, 200.
        int left = (frameViewWidth - frameViewHeight) / 2;
        int top = 0;
        int right = left + frameViewHeight;
        int bottom = top + frameViewHeight;
        bounds.set(left, top, right, bottom);
        canvas.drawArc(bounds, rotation + startAngle, endAngle - startAngle, true, paint);
    }

    private float convertDegrees(float percentOfGoal) {
        return -(360f - percentOfGoal);
    }
}
