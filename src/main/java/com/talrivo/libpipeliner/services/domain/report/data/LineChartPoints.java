/*
 * Pairs a list of LineChartItem points with a LineChartGranularity value. The list is stored by
 * reference, not copied.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import com.talrivo.libpipeliner.services.domain.report.LineChartGranularity;

import java.io.Serializable;
import java.util.List;

public class LineChartPoints implements Serializable {

    public LineChartPoints(LineChartGranularity granularity,
                           List<LineChartItem> items) {
        this.granularity = granularity;
        this.items = items;
    }

    public LineChartGranularity granularity;
    public List<LineChartItem> items;
}
