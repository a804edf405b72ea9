/*
 * Holds one activity performance comparison result for a line chart. It carries a
 * LineChartGranularity, a notSelectedAnyItem flag and the dated items, each of which pairs an
 * original value with a compare value.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import com.talrivo.libpipeliner.services.domain.report.LineChartGranularity;

import java.io.Serializable;
import java.util.List;

public class ActivityPerformanceComparisonData implements Serializable {

    public boolean notSelectedAnyItem;
    public LineChartGranularity granularity;
    public List<ActivityPerformanceComparisonItem> items;

    public ActivityPerformanceComparisonData(boolean notSelectedAnyItem,
                                             LineChartGranularity granularity,
                                             List<ActivityPerformanceComparisonItem> items) {
        this.notSelectedAnyItem = notSelectedAnyItem;
        this.granularity = granularity;
        // The list is stored as the caller's reference, not a copy, so any later change to it
        // shows through here.
        this.items = items;
    }
}
