/*
 * Maps monthly recurrence kinds to codes 1 to 3 and back; getItem checks each constant in
 * declaration order, so getItem(2) returns EveryAbsolute, while 0 or 4 throws
 * NoSuchElementException.
 */
package com.talrivo.libpipeliner.services.domain.recurrence.data;

import java.util.NoSuchElementException;

public enum MonthlyRecurrenceTypeEnum  {

    EveryRelative(1),
    EveryAbsolute(2),
    After(3);

    private int value;

    public static MonthlyRecurrenceTypeEnum getItem(int value) {

        for (MonthlyRecurrenceTypeEnum item : MonthlyRecurrenceTypeEnum.values()) {
            if (item.getValue() == value) return item;
        }

        throw new NoSuchElementException("Enum MonthlyRecurrenceTypeEnum has no value corresponding to integer value " + value);
    }

    MonthlyRecurrenceTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
