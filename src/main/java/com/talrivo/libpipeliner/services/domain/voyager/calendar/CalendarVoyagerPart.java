/*
 * Lists the calendar analysis sections as enum constants, each tied to a fixed integer code from 0
 * to 6 that getItem converts back into a constant.
 */
package com.talrivo.libpipeliner.services.domain.voyager.calendar;

import java.util.NoSuchElementException;

public enum CalendarVoyagerPart {
    /**
     * Codes currently equal ordinals, but getItem matches on value, so reordering constants while
     * keeping their codes leaves conversions unchanged.
     */
    ProductivityAnalysis(0),
    ProductivityAnalysisByType(1),
    TopUpcomingBusyDays(2),
    MostActiveEntities(3),
    MostInactiveTasks(4),
    TimeSpentAnalysis(5),
    Arena(6);

    private int value;

    /**
     * Scans values() linearly: getItem(3) returns MostActiveEntities, while an unknown code such
     * as 7 or -1 throws NoSuchElementException rather than returning null.
     */
    public static CalendarVoyagerPart getItem(final int value) {
        for (CalendarVoyagerPart item : CalendarVoyagerPart.values()) {
            if (item.getValue() == value) {

                return item;
            }
        }
        throw new NoSuchElementException("Enum " + CalendarVoyagerPart.class.getSimpleName() + " has no value corresponding to integer value " + value);
    }

    CalendarVoyagerPart(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
