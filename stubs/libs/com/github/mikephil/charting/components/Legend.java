// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.Legend. Holds its
// settings only; the callers disable it, and the stand-in chart does not draw a legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition {
        ABOVE_CHART_CENTER
    }

    private LegendPosition position = LegendPosition.ABOVE_CHART_CENTER;

    public LegendPosition getPosition() {
        return position;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }
}
