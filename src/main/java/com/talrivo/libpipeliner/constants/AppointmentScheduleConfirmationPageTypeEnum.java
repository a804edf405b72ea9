/*
 * Converts two confirmation page types, with the codes 0 and 1, to and from integers. getItem
 * tests ConfirmationPage first, so getItem(1) falls through to ExternalUrl, and codes other than 0
 * and 1 throw NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AppointmentScheduleConfirmationPageTypeEnum {

    ConfirmationPage(0),
    ExternalUrl(1);

    private int value;

    public static AppointmentScheduleConfirmationPageTypeEnum getItem(int val) {
        for (AppointmentScheduleConfirmationPageTypeEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AppointmentScheduleConfirmationPageTypeEnum has no value corresponding to integer value " + val);
    }

    AppointmentScheduleConfirmationPageTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
