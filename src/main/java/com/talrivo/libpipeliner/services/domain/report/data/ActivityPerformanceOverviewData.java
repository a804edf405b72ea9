/*
 * Carries activity performance overview data: a LineChartGranularity, a notSelectedAnyItem flag
 * and one row of activity counts per date.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import com.talrivo.libpipeliner.services.domain.report.LineChartGranularity;

import java.io.Serializable;
import java.util.List;

public class ActivityPerformanceOverviewData implements Serializable {

    public LineChartGranularity granularity;
    public List<ActivityPerformanceOverviewDataPerDate> items;
    public ActivityPerformanceOverviewData(boolean notSelectedAnyItem,
                                           LineChartGranularity granularity,
                                           List<ActivityPerformanceOverviewDataPerDate> items) {
        // Assigns a field that is declared at the bottom of the class, which Java allows because
        // field order does not matter for access.
        this.notSelectedAnyItem = notSelectedAnyItem;
        this.granularity = granularity;
        // Keeps the caller's list reference rather than a copy.
        this.items = items;
    }

    public boolean notSelectedAnyItem;
}
