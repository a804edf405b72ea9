/*
 * Integer codes for the status that ReportManager's comparison queries take. getItem scans
 * values() for the matching getValue, so it returns Won for 1 and throws NoSuchElementException
 * for any code outside 0 to 2.
 */
package com.talrivo.libpipeliner.services.domain.report;

import java.util.NoSuchElementException;

/**
 * Which opportunities a report counts. The codes follow the Open, Won, Lost tab order.
 */
public enum OpportunityReportStatus {
    Open(0),
    Won(1),
    Lost(2);

    private int value;

    public static OpportunityReportStatus getItem(int value) {
        for (OpportunityReportStatus item : OpportunityReportStatus.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum OpportunityReportStatus has no value corresponding to integer value " + value);
    }

    OpportunityReportStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
