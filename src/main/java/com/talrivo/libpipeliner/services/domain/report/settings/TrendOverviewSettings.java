/*
 * Three boolean switches for the trend chart, named like the three values of LineChartItem:
 * weighted, ranked and balanced.
 */
package com.talrivo.libpipeliner.services.domain.report.settings;

import java.io.Serializable;

public class TrendOverviewSettings implements Serializable {

    public TrendOverviewSettings(boolean weightedValue,
                                 boolean rankedValue,
                                 boolean balancedValue) {
        this.weightedValue = weightedValue;
        this.rankedValue = rankedValue;
        this.balancedValue = balancedValue;
    }

    public boolean weightedValue;
    public boolean rankedValue;
    public boolean balancedValue;
}
