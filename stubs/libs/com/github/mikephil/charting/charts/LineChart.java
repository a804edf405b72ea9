// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.LineChart: each data set is
// drawn as a path through its entries, filled down to the axis minimum where filling is on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas c) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Transformer t = getTransformer(set.getAxisDependency());
            Path line = new Path();
            float[] first = null, p = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                p = toPixels(t, e.getX(), e.getY() * mPhaseY);
                if (i == 0) {
                    first = p;
                    line.moveTo(p[0], p[1]);
                } else {
                    line.lineTo(p[0], p[1]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
                // The fill always closes at the axis minimum here, whereas the library's default
                // fill formatter closes at zero when a set has both positive and negative values.
                float fillY = toPixels(t, 0f, axis.mAxisMinimum)[1];
                Path fill = new Path(line);
                fill.lineTo(p[0], fillY);
                fill.lineTo(first[0], fillY);
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            c.drawPath(line, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
    }
}
