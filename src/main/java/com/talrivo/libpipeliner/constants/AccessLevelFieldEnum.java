/*
 * Turns the codes 1, 2 and 3 into field access levels and back. getItem(2) returns Readonly after
 * checking FullAccess first, and any other integer raises NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AccessLevelFieldEnum {

    FullAccess(1),
    Readonly(2),
    NoAccess(3);

    private int value;

    public static AccessLevelFieldEnum getItem(int val) {
        for (AccessLevelFieldEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AccessLevelFieldEnum has no value corresponding to integer value " + val);
    }

    AccessLevelFieldEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
