/*
 * Maps three access levels to the codes 1 to 3 and back. The codes do not equal ordinal(), which
 * is 0 for FullAccess, so code that needs the integer form must use getValue() and getItem rather
 * than ordinal() or values()[i].
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AccessLevelEmailSequenceEnum {

    FullAccess(1),
    Personal(2),
    NoAccess(3);

    private int value;

    public static AccessLevelEmailSequenceEnum getItem(int val) {
        for (AccessLevelEmailSequenceEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AccessLevelEmailSequenceEnum has no value corresponding to integer value " + val);
    }

    AccessLevelEmailSequenceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
