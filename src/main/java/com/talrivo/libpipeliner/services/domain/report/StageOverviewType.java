/*
 * Integer codes for which opportunities getPipelineOverview counts per stage. getItem scans
 * values(), so getItem(0) returns Open and getItem(3) throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.services.domain.report;

import java.util.NoSuchElementException;

/**
 * Which opportunities a pipeline's stage overview counts.
 */
public enum StageOverviewType {
    Open(0),
    Won(1),
    Lost(2);

    private int value;

    public static StageOverviewType getItem(int value) {
        for (StageOverviewType item : StageOverviewType.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum StageOverviewType has no value corresponding to integer value " + value);
    }

    /**
     * Each constant's code is set here, so reordering the constants leaves getValue results
     * unchanged.
     */
    StageOverviewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
