// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.utils.ViewPortHandler: the chart's
// size, its content area and the zoom (scale) and pan (translation) of the content.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private float mChartWidth, mChartHeight;
    private float mScaleX = 1f, mScaleY = 1f, mTransX, mTransY;
    private float mMinScaleX = 1f, mMaxScaleX = Float.MAX_VALUE, mMinScaleY = 1f, mMaxScaleY = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    /** Offsets are the distances of the content area from the chart's edges. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
        setScale(mScaleX, mScaleY);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public MPPointF getContentCenter() {
        return new MPPointF(mContentRect.centerX(), mContentRect.centerY());
    }

    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        mMinScaleX = Math.max(1f, minScaleX);
        mMaxScaleX = maxScaleX;
        setScale(mScaleX, mScaleY);
    }

    public void setMinMaxScaleY(float minScaleY, float maxScaleY) {
        mMinScaleY = Math.max(1f, minScaleY);
        mMaxScaleY = maxScaleY;
        setScale(mScaleX, mScaleY);
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getTransX() {
        return mTransX;
    }

    public float getTransY() {
        return mTransY;
    }

    public void setScale(float scaleX, float scaleY) {
        mScaleX = Math.min(Math.max(scaleX, mMinScaleX), mMaxScaleX);
        mScaleY = Math.min(Math.max(scaleY, mMinScaleY), mMaxScaleY);
        setTrans(mTransX, mTransY);
    }

    /** The content may be panned only as far as its zoomed size reaches past the content area. */
    public void setTrans(float transX, float transY) {
        mTransX = Math.min(Math.max(transX, -mContentRect.width() * (mScaleX - 1f)), 0f);
        mTransY = Math.max(Math.min(transY, mContentRect.height() * (mScaleY - 1f)), 0f);
    }

    public void translate(float dX, float dY) {
        setTrans(mTransX + dX, mTransY + dY);
    }
}
