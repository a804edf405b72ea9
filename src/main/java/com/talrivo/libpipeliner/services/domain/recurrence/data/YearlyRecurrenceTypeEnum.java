/*
 * Maps yearly kinds to codes 1 to 3, the same numbering as the monthly enum; getItem(1) returns
 * EveryRelative by linear scan and an unmatched code such as 0 throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.services.domain.recurrence.data;

import java.util.NoSuchElementException;

public enum YearlyRecurrenceTypeEnum {
    EveryRelative(1),
    EveryAbsolute(2),
    After(3);

    private int value;

    public static YearlyRecurrenceTypeEnum getItem(int value) {

        for (YearlyRecurrenceTypeEnum item : YearlyRecurrenceTypeEnum.values()) {
            if (item.getValue() == value) return item;
        }

        throw new NoSuchElementException("Enum YearlyRecurrenceTypeEnum has no value corresponding to integer value " + value);
    }

    YearlyRecurrenceTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
