/*
 * Pairs OneToOne with code 0 and Group with code 1. getItem maps these codes back to the constants
 * and throws NoSuchElementException for any other integer, such as 2.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AppointmentScheduleTypeEnum {

    OneToOne(0),
    Group(1);

    private int value;

    public static AppointmentScheduleTypeEnum getItem(int val) {
        for (AppointmentScheduleTypeEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AppointmentScheduleTypeEnum has no value corresponding to integer value " + val);
    }

    AppointmentScheduleTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
