/*
 * Lists default task due date offsets as int values: -1 for None, 0 for Today, and otherwise days
 * times 86400. It also maps an int back to its constant.
 */
package com.talrivo.libpipeliner.services.domain.client;

import java.util.NoSuchElementException;

public enum DefaultTaskDueDateOffset {
    None(-1),
    Today(0),
    OneDay(24*60*60),
    TwoDay(2*24*60*60),
    ThreeDay(3*24*60*60),
    FourDay(4*24*60*60),
    FiveDay(5*24*60*60),
    SixDay(6*24*60*60),
    OneWeek(7*24*60*60),
    TwoWeeks(14*24*60*60),
    /**
     * The largest value is 30*24*60*60 = 2592000, well inside int range.
     */
    Month(30*24*60*60);

    private int value;

    /**
     * Linear scan over values(); 172800 yields TwoDay, while anything not listed, e.g. 86399,
     * throws NoSuchElementException rather than returning null.
     */
    public static DefaultTaskDueDateOffset getItem(int value) {
        for (DefaultTaskDueDateOffset item : DefaultTaskDueDateOffset.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum DefaultTaskDueDateOffset has no value corresponding to integer value " + value);
    }

    DefaultTaskDueDateOffset(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
