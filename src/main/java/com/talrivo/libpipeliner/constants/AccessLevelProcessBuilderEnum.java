/*
 * Converts three access levels, numbered 1 to 3, to and from integers. A lookup makes one pass
 * over values(), which clones the constant array on each call, and unknown codes raise
 * NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AccessLevelProcessBuilderEnum {

    FullAccess(1),
    Personal(2),
    NoAccess(3);

    private int value;

    public static AccessLevelProcessBuilderEnum getItem(int val) {
        for (AccessLevelProcessBuilderEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AccessLevelProcessBuilderEnum has no value corresponding to integer value " + val);
    }

    AccessLevelProcessBuilderEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
