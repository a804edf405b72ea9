/*
 * Assigns the client kinds the codes 0 and 1, readable through getValue and reversible through
 * getItem.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ClientTypeEnum {
    Customer(0),
    Support(1);

    private int value;

    /**
     * Code 0 is a real constant here, Customer, so a zero read from storage resolves to it rather
     * than throwing.
     */
    public static ClientTypeEnum getItem(int v) {
        for (ClientTypeEnum e : ClientTypeEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum ClientTypeEnum has no value corresponding to integer value " + v);
    }

    ClientTypeEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
