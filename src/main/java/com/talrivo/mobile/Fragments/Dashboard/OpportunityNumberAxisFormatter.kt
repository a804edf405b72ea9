/*
 * Formats chart axis numbers by writing a minus sign for negative values and passing only the
 * absolute value to MetricPostfixTool.
 */
package com.talrivo.mobile.Fragments.Dashboard

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.talrivo.mobile.Utils.MetricPostfixTool
import kotlin.math.absoluteValue

class OpportunityNumberAxisFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return (if (value < 0) "-" else "") + MetricPostfixTool(value.absoluteValue.toDouble())
    }
}
