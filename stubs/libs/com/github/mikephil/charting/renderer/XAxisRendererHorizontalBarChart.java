// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart:
// in a horizontal bar chart the x axis runs upwards along the left edge, so its labels are drawn there,
// outside the content area or inside its left edge.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererHorizontalBarChart extends XAxisRenderer {

    public XAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabels(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        boolean inside = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE;
        float x = inside ? r.left + mXAxis.getXOffset() : r.left - mXAxis.getXOffset();
        MPPointF anchor = new MPPointF(inside ? 0f : 1f, 0.5f);
        for (float v : mXAxis.mEntries) {
            float[] p = {0f, v};
            mTrans.pointValuesToPixel(p);
            if (p[1] >= r.top - 1 && p[1] <= r.bottom + 1) {
                drawLabel(c, mXAxis.getValueFormatter().getFormattedValue(v, mXAxis), x, p[1], anchor, 0f);
            }
        }
    }
}
