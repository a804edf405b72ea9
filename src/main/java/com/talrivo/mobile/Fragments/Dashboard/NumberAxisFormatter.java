/*
 * Formats chart axis numbers, using metric postfix text for non-negative values.
 */
package com.talrivo.mobile.Fragments.Dashboard;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.talrivo.mobile.Utils.MetricPostfixTool;

public class NumberAxisFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Negative values skip that and print as a raw float, e.g. -1500.0.
        return value >= 0 ? new MetricPostfixTool(value).toString() : value + "";
    }
}
