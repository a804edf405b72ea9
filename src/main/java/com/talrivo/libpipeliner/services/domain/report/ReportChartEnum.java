/*
 * Integer codes 0 to 6 for the dashboard charts. getItem maps a code back by scanning values(), so
 * getItem(5) returns Health, while a code such as 7 or -1 throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.services.domain.report;

import java.util.NoSuchElementException;

/**
 * The dashboard charts, in the order of their visibility flags in GraphManagementSettings.
 */
public enum ReportChartEnum {
    BusinessOverview(0),
    OpportunitiesComparison(1),
    TrendOverview(2),
    PipelineOverview(3),
    TopOpportunities(4),
    Health(5),
    ActivityPerformance(6);

    private int value;

    /**
     * Each call copies the seven-constant values() array before scanning it.
     */
    public static ReportChartEnum getItem(int value) {
        for (ReportChartEnum item : ReportChartEnum.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum ReportChartEnum has no value corresponding to integer value " + value);
    }

    ReportChartEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
