/*
 * Codes the weekdays as powers of two, from Sunday as 1 up to Saturday as 64, each one a separate
 * bit.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum DateDayOfWeekEnum {
    Sunday(1),
    Monday(2),
    Tuesday(4),
    Wednesday(8),
    Thursday(16),
    Friday(32),
    Saturday(64);

    private int value;

    /**
     * Matches a single code exactly, so a combined mask such as 3 (Sunday plus Monday) or 0
     * throws, while a single bit such as 8 returns Wednesday.
     */
    public static DateDayOfWeekEnum getItem(int v) {
        for (DateDayOfWeekEnum e : DateDayOfWeekEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum DateDayOfWeekEnum has no value corresponding to integer value " + v);
    }

    DateDayOfWeekEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
