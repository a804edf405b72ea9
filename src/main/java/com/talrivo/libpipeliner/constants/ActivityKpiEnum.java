/*
 * Pairs the two constants with the codes 1 and 2. getItem(2) returns ActivityCompleted, and any
 * code besides these two raises NoSuchElementException with the code in its message.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ActivityKpiEnum {

    ActivityCreate(1),
    ActivityCompleted(2);

    private int value;

    public static ActivityKpiEnum getItem(int val) {
        for (ActivityKpiEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum ActivityKpiEnum has no value corresponding to integer value " + val);
    }

    ActivityKpiEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
