/*
 * Pairs each change-log source with an integer code, converting both ways through getValue and
 * getItem.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ChangeLogSourceEnum {
    Api(1),
    Mobile(2);

    private int value;

    /**
     * Any code other than 1 or 2 reaches the throw, because the loop returns only on an exact
     * match.
     */
    public static ChangeLogSourceEnum getItem(int v) {
        for (ChangeLogSourceEnum e : ChangeLogSourceEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum ChangeLogSourceEnum has no value corresponding to integer value " + v);
    }

    ChangeLogSourceEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
