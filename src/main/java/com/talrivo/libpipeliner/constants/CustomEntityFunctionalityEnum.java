/*
 * Assigns each optional feature of a custom entity a code from 1 to 4, and getItem recovers the
 * constant from a code.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum CustomEntityFunctionalityEnum {
    Activities(1),
    Documents(2),
    Notes(3),
    GlobalSearch(4);

    private int value;

    /**
     * Compares codes, not positions: Activities has ordinal 0 but code 1, so getItem(1) returns
     * Activities and getItem(0) throws.
     */
    public static CustomEntityFunctionalityEnum getItem(int v) {
        for (CustomEntityFunctionalityEnum e : CustomEntityFunctionalityEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum CustomEntityFunctionalityEnum has no value corresponding to integer value " + v);
    }

    CustomEntityFunctionalityEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
