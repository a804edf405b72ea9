// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.YAxis. The range gets 10%
// space above and below the data, as in the library.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis() {
        mSpacePercent = 10f;
    }

    public YAxisLabelPosition getPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    /** The stand-in draws no zero line (the library's default, which the callers keep). */
    public void setDrawZeroLine(boolean drawZeroLine) {
    }
}
