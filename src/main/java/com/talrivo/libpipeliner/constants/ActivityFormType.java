/*
 * Maps Task to 1 and Appointment to 2. getItem performs the reverse lookup and throws
 * NoSuchElementException for other integers, so 0 does not map to a default form type.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ActivityFormType {

    Task(1),
    Appointment(2);

    private int value;

    public static ActivityFormType getItem(int val) {
        for (ActivityFormType e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum ActivityFormType has no value corresponding to integer value " + val);
    }

    ActivityFormType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
