/*
 * Codes standard and mass email as 1 and 2, converting each way through getValue and getItem.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum EmailTypeEnum {
    Standard(1),
    Mass(2);

    private int value;

    /**
     * Any code other than 1 or 2, zero included, throws NoSuchElementException.
     */
    public static EmailTypeEnum getItem(int v) {
        for (EmailTypeEnum e : EmailTypeEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum EmailTypeEnum has no value corresponding to integer value " + v);
    }

    EmailTypeEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
