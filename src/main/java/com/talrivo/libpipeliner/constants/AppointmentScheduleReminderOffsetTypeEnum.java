/*
 * Maps four reminder offset units, Minute, Hour, Day and Week, to the codes 0 through 3. The enum
 * stores no duration for any unit, and getItem throws NoSuchElementException for codes outside 0
 * to 3.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AppointmentScheduleReminderOffsetTypeEnum {

    Minute(0),
    Hour(1),
    Day(2),
    Week(3);

    private int value;

    public static AppointmentScheduleReminderOffsetTypeEnum getItem(int val) {
        for (AppointmentScheduleReminderOffsetTypeEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AppointmentScheduleReminderOffsetTypeEnum has no value corresponding to integer value " + val);
    }

    AppointmentScheduleReminderOffsetTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
