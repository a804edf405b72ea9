/*
 * Gives each contact metric an integer code from 1 to 4 and looks the constant up again from such
 * a code.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ContactKpiEnum {
    CreateContact(1),
    LastEmailSent(2),
    FirstEmailSent(3),
    Archive(4);

    private int value;

    /**
     * Searches the four constants in order and returns the first whose code equals v. A miss
     * throws, with v in the message.
     */
    public static ContactKpiEnum getItem(int v) {
        for (ContactKpiEnum e : ContactKpiEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum ContactKpiEnum has no value corresponding to integer value " + v);
    }

    ContactKpiEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
