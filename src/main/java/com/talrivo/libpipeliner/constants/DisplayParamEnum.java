/*
 * Gives the two display options the codes 1 and 2 and decodes them again with getItem.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum DisplayParamEnum {
    FullScreen(1),
    DoNotShowIfEmpty(2);

    private int value;

    /**
     * A code of 0, or a value such as 3, matches neither constant and throws
     * NoSuchElementException.
     */
    public static DisplayParamEnum getItem(int v) {
        for (DisplayParamEnum e : DisplayParamEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum DisplayParamEnum has no value corresponding to integer value " + v);
    }

    DisplayParamEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
