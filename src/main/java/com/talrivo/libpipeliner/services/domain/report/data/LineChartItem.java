/*
 * One point of a trend line chart: a time with three double values, weighted, ranked and balanced,
 * named like the switches in TrendOverviewSettings.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import java.io.Serializable;
import java.util.Date;

public class LineChartItem implements Serializable {

    /**
     * Argument order is time, weighted, ranked, balanced. All three values are double, so a swap
     * compiles.
     */
    public LineChartItem(Date time,
                         double weightedValue,
                         double rankedValue,
                         double balancedValue) {
        this.time = time;
        this.weightedValue = weightedValue;
        this.rankedValue = rankedValue;
        this.balancedValue = balancedValue;
    }

    public Date time;
    public double weightedValue;
    public double rankedValue;
    public double balancedValue;
}
