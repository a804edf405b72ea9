/*
 * Pairs two constants with the codes 1 and 2 so they can be stored as integers and restored with
 * getItem. getItem throws NoSuchElementException for any other code, including 0.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AccessEntityTypesEnum {

    All(1),
    Selected(2);

    private int value;

    public static AccessEntityTypesEnum getItem(int val) {
        for (AccessEntityTypesEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AccessEntityTypesEnum has no value corresponding to integer value " + val);
    }

    AccessEntityTypesEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
