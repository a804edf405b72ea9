/*
 * Converts between three email access levels and the integer codes 0, 1 and 2. getItem walks
 * values() in declaration order, returns the constant with an equal code, and throws
 * NoSuchElementException when none matches.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AccessLevelCompanyEmailsEnum {

    NoAccess(0),
    Selected(1),
    All(2);

    private int value;

    public static AccessLevelCompanyEmailsEnum getItem(int val) {
        for (AccessLevelCompanyEmailsEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AccessLevelCompanyEmailsEnum has no value corresponding to integer value " + val);
    }

    AccessLevelCompanyEmailsEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
