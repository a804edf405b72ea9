/*
 * Chart layout settings: the order of the charts as a list of ReportChartEnum values, plus one
 * visibility flag per chart, seven flags in all.
 */
package com.talrivo.libpipeliner.services.domain.report.settings;

import com.talrivo.libpipeliner.services.domain.report.ReportChartEnum;

import java.io.Serializable;
import java.util.List;

public class GraphManagementSettings implements Serializable {

    public GraphManagementSettings(List<ReportChartEnum> graphOrder, boolean businessOverview_visible, boolean opportunitiesComparison_visible, boolean trendOverview_visible, boolean pipelineOverview_visible, boolean topOpportunities_visible, boolean health_visible, boolean activityPerformance_visible) {
        // graphOrder keeps the caller's list. Order and visibility are independent fields, and
        // nothing here checks that they agree.
        this.graphOrder = graphOrder;

        // No this. is needed: the fields start with a capital letter and the parameters with a
        // small one, so the names do not clash.
        BusinessOverview_visible = businessOverview_visible;
        OpportunitiesComparison_visible = opportunitiesComparison_visible;
        TrendOverview_visible = trendOverview_visible;
        PipelineOverview_visible = pipelineOverview_visible;
        TopOpportunities_visible = topOpportunities_visible;
        Health_visible = health_visible;
        ActivityPerformance_visible = activityPerformance_visible;
    }

    public List<ReportChartEnum> graphOrder;

    public boolean BusinessOverview_visible;
    public boolean OpportunitiesComparison_visible;
    public boolean TrendOverview_visible;
    public boolean PipelineOverview_visible;
    public boolean TopOpportunities_visible;
    public boolean Health_visible;
    public boolean ActivityPerformance_visible;

}
