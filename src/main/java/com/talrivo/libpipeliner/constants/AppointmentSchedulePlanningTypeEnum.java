/*
 * Encodes three planning types as the codes 0 to 2, which equal their ordinals. getItem(0) returns
 * Infinite and getItem(2) returns Period, and any other integer throws NoSuchElementException
 * instead of returning null.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AppointmentSchedulePlanningTypeEnum {

    Infinite(0),
    Offset(1),
    Period(2);

    private int value;

    public static AppointmentSchedulePlanningTypeEnum getItem(int val) {
        for (AppointmentSchedulePlanningTypeEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AppointmentSchedulePlanningTypeEnum has no value corresponding to integer value " + val);
    }

    AppointmentSchedulePlanningTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
