/*
 * Maps the four warning levels to the integers 1 to 4 and back, with getItem doing the reverse
 * lookup through a linear scan.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum WarningLevelEnum {
    Ok(1),
    Notice(2),
    Warning(3),
    Error(4);

    private int value;

    /**
     * getItem(3) returns Warning after three comparisons, while getItem(5) compares against all
     * four constants and then throws NoSuchElementException.
     */
    public static WarningLevelEnum getItem(int value) {
        for (WarningLevelEnum wle : values()) {
            if (wle.getValue() == value) {
                return wle;
            }
        }
        throw new NoSuchElementException("Enum WarningLevelEnum has no value corresponding to integer value " + value);
    }

    WarningLevelEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
