/*
 * Lists four levels, NoAppointment through Three, each with an integer code equal to its position.
 */
package com.talrivo.libpipeliner.services.domain.activity.calendar;

import java.util.NoSuchElementException;

public enum AppointmentDayPartSize {
    NoAppointment(0),
    One(1),
    Two(2),
    Three(3);

    /**
     * Looks up the code linearly, so getItem(3) returns Three, while any code outside 0 to 3
     * throws NoSuchElementException.
     */
    public static AppointmentDayPartSize getItem(int value) {
        for (AppointmentDayPartSize type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        throw new NoSuchElementException("Enum AppointmentDayPartSize has no value corresponding to integer value " + value);
    }

    private int val;

    private AppointmentDayPartSize(int value) {
        this.val = value;
    }

    public int getValue() {
        return val;
    }
}
