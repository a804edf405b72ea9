/*
 * Maps the four recurrence patterns to codes 0 to 3 and back; getItem walks values() and returns
 * the match, so getItem(3) gives Yearly, while -1 or 4 raises NoSuchElementException whose message
 * includes the code.
 */
package com.talrivo.libpipeliner.services.domain.recurrence.data;

import java.util.NoSuchElementException;

public enum RecurrencePatternEnum {

    Daily       (0),
    Weekly      (1),
    Monthly     (2),
    Yearly      (3);

    private int value;

    public static RecurrencePatternEnum getItem(int value) {

        for (RecurrencePatternEnum item : RecurrencePatternEnum.values()) {
            if (item.getValue() == value) return item;
        }

        throw new NoSuchElementException("Enum RecurrencePatternEnum has no value corresponding to integer value " + value);
    }

    RecurrencePatternEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
