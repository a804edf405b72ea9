/*
 * Encodes five entity access levels as the integers 0 through 4, which here equal each constant's
 * ordinal. getItem reverses getValue and throws NoSuchElementException for codes outside that
 * range.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AccessLevelEntityEnum {

    NoAccess(0),
    Readonly(1),
    Editor(2),
    EditorOrUnitManger(3),
    All(4);

    private int value;

    public static AccessLevelEntityEnum getItem(int val) {
        for (AccessLevelEntityEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AccessLevelEntityEnum has no value corresponding to integer value " + val);
    }

    AccessLevelEntityEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
