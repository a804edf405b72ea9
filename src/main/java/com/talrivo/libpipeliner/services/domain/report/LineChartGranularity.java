/*
 * Integer codes for the chart steps, 0 for Day through 4 for Year. getItem scans values() for a
 * matching getValue, so getItem(2) returns Month and getItem(5) throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.services.domain.report;

import java.util.NoSuchElementException;

/**
 * The time step between two points of a report chart.
 */
public enum LineChartGranularity {
    Day(0),
    Week(1),
    Month(2),
    Quarter(3),
    Year(4);

    /**
     * Set only by the constructor, since the field is private and nothing else writes it.
     */
    private int value;

    public static LineChartGranularity getItem(int value) {
        for (LineChartGranularity item : LineChartGranularity.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum LineChartGranularity has no value corresponding to integer value " + value);
    }

    LineChartGranularity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
