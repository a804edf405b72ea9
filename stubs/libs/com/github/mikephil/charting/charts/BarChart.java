// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.BarChart: each entry is drawn
// as a rectangle from zero to its value, bar width wide; the highlighted one in the highlight colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Transformer;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Unlike the library, each bar is one rectangle in the set's single colour, with no stacks or
     * shadows; a highlight recolours the bar rather than overlaying it.
     */
    @Override
    protected void drawData(Canvas c) {
        float half = mData.getBarWidth() / 2f;
        for (BarDataSet set : mData.getDataSets()) {
            Transformer t = getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] a = toPixels(t, e.getX() - half, 0f);
                float[] b = toPixels(t, e.getX() + half, e.getY() * mPhaseY);
                mRenderPaint.setColor(e == mHighlightedEntry ? set.getHighLightColor() : set.getColor());
                c.drawRect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]), mRenderPaint);
            }
        }
    }
}
