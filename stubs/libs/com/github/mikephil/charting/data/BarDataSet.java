// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.data.BarDataSet. A highlighted bar is
// drawn in the highlight colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private int mHighLightColor = Color.BLACK;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }
}
