/*
 * Shows one small circle view per page and marks the current one. Init converts the dp size
 * constants to pixels; setPages then rebuilds the dots, sizes this layout's height and selects
 * page 0. setCurrentPage restyles every dot's GradientDrawable background and animates the
 * selected dot up to scale and the others back to 1. pageCount starts at 0, so setCurrentPage
 * refuses every page until setPages has run with a non-zero count.
 */
package com.talrivo.mobile.UI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.R;

public class CirclePageIndicator extends LinearLayout {

    private static final float SCALE = 1.2f;
    private static final int DIM_DP = 8;
    private static final int SPACE_DP = 6;
    private static final int WIDTH_DP = 1;

    /**
     * activeColor fills and strokes the selected dot; defaultColor fills the rest.
     */
    protected int activeColor = Color.WHITE;
    protected int defaultColor = Color.TRANSPARENT;
    protected float scale = SCALE;

    protected int currentPage;

    protected int circleDim;
    protected int circleSpace;
    protected int circleWidth;

    private int pageCount;

    public CirclePageIndicator(Context context) {
        super(context);
        Init(context, null, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Init(context, attrs, 0);
    }

    /**
     * Pixel sizes follow screen density and are truncated to int; at density 2.0 the values are
     * 16, 12 and 2 px.
     */
    protected void Init(Context context, AttributeSet attrs, int defStyle) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        currentPage = 0;
        circleDim = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DIM_DP, metrics);
        circleSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACE_DP, metrics);
        circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, WIDTH_DP, metrics);
    }

    public boolean setCurrentPage(int page) {
        // With no pages set, or a page outside 0 to pageCount - 1, nothing changes and false is returned.
        if (pageCount == 0 || page < 0 || page >= pageCount) {
            return false;
        }

        // Walks the children rather than pageCount; setPages makes the two equal.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // The background must be a GradientDrawable; mutate() keeps these color changes from
            // reaching other views that share the same drawable state.
            GradientDrawable shape = (GradientDrawable) child.getBackground().mutate();
            int strokeColor = ContextCompat.getColor(getContext(), R.color.colorPrimary200);
            shape.setStroke(circleWidth, (i == page) ? activeColor : strokeColor);
            shape.setColor((i == page) ? activeColor : defaultColor);
            float scale = (i == page) ? this.scale : 1f;

            child.setBackground(shape);
            // The overshoot tension of 6 carries the dot past its target scale before it settles,
            // over 300 ms.
            child.animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setInterpolator(new OvershootInterpolator(6f))
                    .setDuration(300)
                    .start();

        }
        return true;
    }

    public void setPages(int count) {
        // A count of 0 leaves the existing dots and pageCount untouched.
        if (count == 0) {
            return;
        }
        pageCount = count;

        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View child = new View(getContext());
            child.setBackgroundResource(R.drawable.circle_page_indicator);

            LayoutParams lp = new LayoutParams(circleDim, circleDim);
            lp.gravity = Gravity.CENTER_VERTICAL;
            // The right-margin test holds for every i in the loop, so each dot gets circleSpace on
            // its right, and only the first dot also gets it on its left.
            lp.setMargins((i == 0) ? circleSpace : 0, 0, (i <= pageCount - 1) ? circleSpace : 0, 0);

            addView(child, i, lp);
        }
        // Needs layout params to be set already. Height is (scale + 0.5) * circleDim, for example
        // 1.7 * 16 = 27 px, leaving room for the enlarged dot.
        getLayoutParams().height = (int) (((scale + 0.5f) * ((float) circleDim)));
        setCurrentPage(0);
    }
}
