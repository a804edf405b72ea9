// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.utils.Transformer: maps values to
// pixels and back. Values are given in pixel order (the value along the horizontal pixel axis first),
// so a horizontal bar chart passes (y, x).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float mMinX, mMinY, mPxPerX = 1f, mPxPerY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        RectF r = mViewPortHandler.getContentRect();
        mMinX = xChartMin;
        mMinY = yChartMin;
        // A zero deltaX or deltaY makes the factor infinite here, while the library sets an
        // infinite factor to 0.
        mPxPerX = r.width() / deltaX;
        mPxPerY = r.height() / deltaY;
    }

    public void pointValuesToPixel(float[] pts) {
        RectF r = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = r.left + (pts[i] - mMinX) * mPxPerX * mViewPortHandler.getScaleX() + mViewPortHandler.getTransX();
            pts[i + 1] = r.bottom - (pts[i + 1] - mMinY) * mPxPerY * mViewPortHandler.getScaleY() + mViewPortHandler.getTransY();
        }
    }

    public void pixelsToValue(float[] pixels) {
        RectF r = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = (pixels[i] - r.left - mViewPortHandler.getTransX()) / (mPxPerX * mViewPortHandler.getScaleX()) + mMinX;
            pixels[i + 1] = (r.bottom + mViewPortHandler.getTransY() - pixels[i + 1]) / (mPxPerY * mViewPortHandler.getScaleY()) + mMinY;
        }
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        float[] p = {x, y};
        pixelsToValue(p);
        return new MPPointD(p[0], p[1]);
    }
}
