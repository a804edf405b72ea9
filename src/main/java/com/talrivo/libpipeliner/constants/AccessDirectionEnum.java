/*
 * Maps six access-direction constants to the integer codes 1 through 6 and back. getItem scans
 * values() for a matching code, so getItem(3) yields CurrentAndParent, while 0 or 7 throws
 * NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AccessDirectionEnum {

    Owned(1),
    Current(2),
    CurrentAndParent(3),
    CurrentAndSubunit(4),
    CurrentAndParentAndSubunit(5),
    All(6);

    private int value;

    public static AccessDirectionEnum getItem(int val) {
        for (AccessDirectionEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AccessDirectionEnum has no value corresponding to integer value " + val);
    }

    AccessDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
