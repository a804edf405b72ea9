// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.renderer.XAxisRenderer: draws the x
// axis labels through the axis value formatter, below the content area or inside its bottom edge.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        drawLabels(c);
    }

    protected void drawLabels(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        // Every position but BOTTOM_INSIDE draws below the content here, while the library puts
        // TOP labels above it and BOTH_SIDED labels on both sides.
        boolean inside = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE;
        float y = inside ? r.bottom - mXAxis.getYOffset() : r.bottom + mXAxis.getYOffset();
        MPPointF anchor = new MPPointF(0.5f, inside ? 1f : 0f);
        for (float v : mXAxis.mEntries) {
            float[] p = {v, 0f};
            mTrans.pointValuesToPixel(p);
            if (p[0] >= r.left - 1 && p[0] <= r.right + 1) {
                drawLabel(c, mXAxis.getValueFormatter().getFormattedValue(v, mXAxis), p[0], y, anchor, 0f);
            }
        }
    }

    /** Draws the text so that the anchor point (fractions of its width and height) sits at x, y. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // angleDegrees is ignored here, while the library rotates the label by it.
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        c.drawText(formattedLabel, x - mAxisLabelPaint.measureText(formattedLabel) * anchor.x,
                y - fm.ascent - (fm.descent - fm.ascent) * anchor.y, mAxisLabelPaint);
    }
}
