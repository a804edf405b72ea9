/*
 * Maps Standard to 0 and Scheduled to 1 and back. Because 0 is a real code, a default-initialised
 * int of 0 decodes to Standard rather than failing, while other integers throw
 * NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AppointmentInviteeTypeEnum {

    Standard(0),
    Scheduled(1);

    private int value;

    public static AppointmentInviteeTypeEnum getItem(int val) {
        for (AppointmentInviteeTypeEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AppointmentInviteeTypeEnum has no value corresponding to integer value " + val);
    }

    AppointmentInviteeTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
