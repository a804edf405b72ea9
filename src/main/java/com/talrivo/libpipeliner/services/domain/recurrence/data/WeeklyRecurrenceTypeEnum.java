/*
 * Converts the weekly kinds Every and After to and from codes 1 and 2, the same codes the daily
 * enum uses; getItem throws NoSuchElementException for any other integer, for example 3.
 */
package com.talrivo.libpipeliner.services.domain.recurrence.data;

import java.util.NoSuchElementException;

public enum WeeklyRecurrenceTypeEnum  {

    Every(1),
    After(2);

    private int value;

    public static WeeklyRecurrenceTypeEnum getItem(int value) {

        for (WeeklyRecurrenceTypeEnum item : WeeklyRecurrenceTypeEnum.values()) {
            if (item.getValue() == value) return item;
        }

        throw new NoSuchElementException("Enum WeeklyRecurrenceTypeEnum has no value corresponding to integer value " + value);
    }

    WeeklyRecurrenceTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
