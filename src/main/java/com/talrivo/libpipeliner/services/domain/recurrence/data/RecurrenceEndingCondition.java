/*
 * Maps ending conditions to codes 0 to 2, starting at zero unlike the daily, weekly, monthly and
 * yearly type enums, which start at 1; getItem(2) returns Count and any other unmatched code
 * throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.services.domain.recurrence.data;

import java.util.NoSuchElementException;

public enum RecurrenceEndingCondition  {

    Forever(0),
    Date(1),
    Count(2);

    private int value;

    public static RecurrenceEndingCondition getItem(int value) {

        for (RecurrenceEndingCondition item : RecurrenceEndingCondition.values()) {
            if (item.getValue() == value) return item;
        }

        throw new NoSuchElementException("Enum RecurrenceEndingCondition has no value corresponding to integer value " + value);
    }

    RecurrenceEndingCondition(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
