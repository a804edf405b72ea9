/*
 * Gives each change-log operation an integer code, and getItem turns a stored code back into its
 * constant.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ChangeLogTypeEnum {
    Create(1),
    Update(2),
    Delete(3),
    Restore(4),
    Submitted(5);

    private int value;

    /**
     * Codes 1 through 5 each match a constant, while getItem(6) or getItem(0) finds none and
     * throws NoSuchElementException.
     */
    public static ChangeLogTypeEnum getItem(int v) {
        for (ChangeLogTypeEnum e : ChangeLogTypeEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum ChangeLogTypeEnum has no value corresponding to integer value " + v);
    }

    ChangeLogTypeEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
