/*
 * Adds the stroke color, fill color and line width to entries and a label held by the superclass;
 * DashboardLineChart.createLineDataSet copies these onto each LineDataSet it builds.
 */
package com.talrivo.mobile.Fragments.Dashboard;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class DashboardLineChartEntryData<T extends Entry> extends DashboardChartEntryData<T> {
    private int fillColor;
    /**
     * Boxed, but the constructor always assigns it, so getColor can unbox it.
     */
    private Integer color;
    private float lineWidthDp;

    public DashboardLineChartEntryData(List<T> entries, String label, int color, int fillColor, float lineWidthDp) {
        super(entries, label);
        this.color = color;
        this.lineWidthDp = lineWidthDp;
        this.fillColor = fillColor;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getLineWidthDp() {
        return lineWidthDp;
    }

    public void setLineWidthDp(float lineWidthDp) {
        this.lineWidthDp = lineWidthDp;
    }
}
