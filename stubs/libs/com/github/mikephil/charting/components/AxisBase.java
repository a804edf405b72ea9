// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.AxisBase: the axis range
// (from the data unless a minimum or maximum is set), the label values and the drawing settings.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    public float mAxisMinimum, mAxisMaximum, mAxisRange;
    /** Label values, computed for the visible range before each draw. */
    public float[] mEntries = {};
    /** Space added above and below the data range, in percent of it (the y axes use 10). */
    protected float mSpacePercent;

    private boolean mCustomAxisMin, mCustomAxisMax;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private boolean mDrawAxisLine = true, mDrawGridLines = true, mDrawLabels = true;
    private int mAxisLineColor = Color.GRAY, mGridColor = Color.GRAY;
    private float mGridLineWidth = Utils.convertDpToPixel(1f);
    private IAxisValueFormatter mAxisValueFormatter;

    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        float space = Math.abs(max - min) * mSpacePercent / 100f;
        if (max == min) {
            max += 1f;
            min -= 1f;
        }
        mAxisMinimum = mCustomAxisMin ? min : min - space;
        mAxisMaximum = mCustomAxisMax ? max : max + space;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /** About six labels at a round interval, never closer than the granularity when it is set. */
    public void computeEntries(float min, float max) {
        float range = Math.abs(max - min);
        if (range == 0 || Float.isNaN(range) || Float.isInfinite(range)) {
            mEntries = new float[0];
            return;
        }
        double interval = range / 6.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double digit = interval / magnitude;
        // This stub snaps the step to 1, 2 or 5 times a power of ten, so a range of 18 gives 3 and
        // then 5; the library keeps the step rounded to one significant digit (3 here) and lifts
        // it to the next power of ten only when that digit is above 5.
        interval = (digit > 5 ? 10 : digit > 2 ? 5 : digit > 1 ? 2 : 1) * magnitude;
        if (mGranularityEnabled) interval = Math.max(interval, mGranularity);
        double first = Math.ceil(Math.min(min, max) / interval) * interval;
        int n = (int) Math.floor((Math.max(min, max) - first) / interval) + 1;
        mEntries = new float[Math.max(n, 0)];
        for (int i = 0; i < mEntries.length; i++) mEntries[i] = (float) (first + i * interval);
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = Utils.convertDpToPixel(width);
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            // The default here always shows at most two decimals, whereas the library's default
            // formatter takes its number of decimals from the label interval.
            DecimalFormat format = new DecimalFormat("#.##");
            mAxisValueFormatter = (value, axis) -> format.format(value);
        }
        return mAxisValueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }
}
