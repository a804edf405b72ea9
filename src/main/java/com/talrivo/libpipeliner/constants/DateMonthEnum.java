/*
 * Names the months Month1 to Month12, each coded with its month number from 1 to 12, and converts
 * codes back through getItem.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum DateMonthEnum {
    Month1(1),
    Month2(2),
    Month3(3),
    Month4(4),
    Month5(5),
    Month6(6),
    Month7(7),
    Month8(8),
    Month9(9),
    Month10(10),
    Month11(11),
    Month12(12);

    private int value;

    /**
     * Codes are one-based while ordinals are zero-based: Month1 has ordinal 0, so getItem(1)
     * returns it and getItem(0) or getItem(13) throws.
     */
    public static DateMonthEnum getItem(int v) {
        for (DateMonthEnum e : DateMonthEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum DateMonthEnum has no value corresponding to integer value " + v);
    }

    DateMonthEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
