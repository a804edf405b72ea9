/*
 * Codes elapsed-time bands from LessThan3Days as 0 up to MoreThan1Month as 4, with None coded as
 * -1.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum DaysInStepEnum {
    None(-1),
    LessThan3Days(0),
    LessThan1Week(1),
    LessThan2Weeks(2),
    LessThan1Month(3),
    MoreThan1Month(4);

    private int value;

    /**
     * Because None holds -1, getItem(0) returns LessThan3Days rather than None. Codes below -1 or
     * above 4 throw.
     */
    public static DaysInStepEnum getItem(int v) {
        for (DaysInStepEnum e : DaysInStepEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum DaysInStepEnum has no value corresponding to integer value " + v);
    }

    DaysInStepEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
