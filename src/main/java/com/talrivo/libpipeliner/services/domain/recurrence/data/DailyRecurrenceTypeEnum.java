/*
 * Maps the daily recurrence kinds Every and After to integer codes 1 and 2 and back; getItem scans
 * values() in order and throws NoSuchElementException naming the code for anything else, such as
 * 0.
 */
package com.talrivo.libpipeliner.services.domain.recurrence.data;

import java.util.NoSuchElementException;

public enum DailyRecurrenceTypeEnum {

    Every(1),
    After(2);

    private int value;

    public static DailyRecurrenceTypeEnum getItem(int value) {

        for (DailyRecurrenceTypeEnum item : DailyRecurrenceTypeEnum.values()) {
            if (item.getValue() == value) return item;
        }

        throw new NoSuchElementException("Enum DailyRecurrenceTypeEnum has no value corresponding to integer value " + value);
    }

    DailyRecurrenceTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
