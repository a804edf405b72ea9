/*
 * Maps three location types to the codes 0, 1 and 2, with Custom at 0. getItem returns the
 * constant whose getValue() equals the argument and otherwise throws NoSuchElementException naming
 * the code.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AppointmentScheduleLocationTypeEnum {

    Custom(0),
    Microsoft(1),
    Zoom(2);

    private int value;

    public static AppointmentScheduleLocationTypeEnum getItem(int val) {
        for (AppointmentScheduleLocationTypeEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AppointmentScheduleLocationTypeEnum has no value corresponding to integer value " + val);
    }

    AppointmentScheduleLocationTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
