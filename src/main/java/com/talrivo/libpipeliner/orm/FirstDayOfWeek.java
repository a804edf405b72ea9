/*
 * Maps weekdays to the integers 1 to 7, from Monday to Sunday, in both directions.
 */
package com.talrivo.libpipeliner.orm;

import java.util.NoSuchElementException;

public enum FirstDayOfWeek {
    Monday(1),
    Tuesday(2),
    Wednesday(3),
    Thursday(4),
    Friday(5),
    Saturday(6),
    Sunday(7);

    /**
     * The integer code fixed by each constant's constructor argument.
     */
    private int value;

    /**
     * Scans values() in order; getItem(7) returns Sunday, while 0 or 8 matches nothing and throws
     * NoSuchElementException.
     */
    public static FirstDayOfWeek getItem(int value) {
        for (FirstDayOfWeek item: FirstDayOfWeek.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum FirstDayOfWeek has no value corresponding to integer value " + value);
    }

    FirstDayOfWeek(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
