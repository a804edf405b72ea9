/*
 * Describes one x-axis point. DashboardLineChart uses the virtual values of the first and last
 * points to bound the axis, and hands the list to TimePointAxisFormatter for labels.
 */
package com.talrivo.mobile.Fragments.Dashboard;

public class DashboardXAxisData {
    private float virtualValue, realValue;
    private String label;

    public DashboardXAxisData(float virtualValue, float realValue, String label) {
        this.virtualValue = virtualValue;
        this.realValue = realValue;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public float getVirtualValue() {
        return virtualValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVirtualValue(float virtualValue) {
        this.virtualValue = virtualValue;
    }
}
