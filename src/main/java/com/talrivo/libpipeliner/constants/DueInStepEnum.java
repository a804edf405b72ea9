/*
 * Codes due-date bands from Overdue as 0 up to LessThan30Day as 4, with None as -1.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum DueInStepEnum {
    None(-1),
    Overdue(0),
    LessThan1Day(1),
    LessThan7Day(2),
    LessThan14Day(3),
    LessThan30Day(4);

    private int value;

    /**
     * getItem(0) returns Overdue, not None. Codes outside -1 to 4 find no constant and throw
     * NoSuchElementException.
     */
    public static DueInStepEnum getItem(int v) {
        for (DueInStepEnum e : DueInStepEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum DueInStepEnum has no value corresponding to integer value " + v);
    }

    DueInStepEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
