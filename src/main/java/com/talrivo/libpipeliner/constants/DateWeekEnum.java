/*
 * Codes a week within a month as 1 to 4, plus WeekLast coded as -1.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum DateWeekEnum {
    WeekLast(-1),
    Week1(1),
    Week2(2),
    Week3(3),
    Week4(4);

    private int value;

    /**
     * getItem(-1) returns WeekLast, while 0 and 5 have no constant and throw, so only -1 and 1 to
     * 4 decode.
     */
    public static DateWeekEnum getItem(int v) {
        for (DateWeekEnum e : DateWeekEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum DateWeekEnum has no value corresponding to integer value " + v);
    }

    DateWeekEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
