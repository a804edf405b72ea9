/*
 * Maps three access levels to the codes 0, 1 and 4 and back. The codes skip 2 and 3, so getItem(2)
 * or getItem(3) throws NoSuchElementException rather than returning a neighbouring level.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AccessLevelCommonRecordsEnumEnum {

    NoAccess(0),
    Readonly(1),
    All(4);

    private int value;

    public static AccessLevelCommonRecordsEnumEnum getItem(int val) {
        for (AccessLevelCommonRecordsEnumEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AccessLevelCommonRecordsEnumEnum has no value corresponding to integer value " + val);
    }

    AccessLevelCommonRecordsEnumEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
