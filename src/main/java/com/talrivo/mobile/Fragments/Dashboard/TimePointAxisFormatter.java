/*
 * Maps a chart x value to the label of the axis point whose virtual value equals it.
 */
package com.talrivo.mobile.Fragments.Dashboard;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

class TimePointAxisFormatter implements IAxisValueFormatter {

    private List<DashboardXAxisData> dashboardXAxisData;

    TimePointAxisFormatter(List<DashboardXAxisData> dashboardXAxisData) {
        this.dashboardXAxisData = dashboardXAxisData;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Linear scan with exact float equality; a value between points or missing from the list
        // gets an empty label.
        for (DashboardXAxisData data : dashboardXAxisData) {
            if (data.getVirtualValue() == value) {
                return data.getLabel();
            }
        }
        return "";
    }
}
