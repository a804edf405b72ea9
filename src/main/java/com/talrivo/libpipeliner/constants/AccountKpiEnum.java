/*
 * Encodes four constants as the integers 1 to 4 and decodes them with getItem. getItem loops over
 * values() and throws NoSuchElementException, naming the rejected integer, when no code matches.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AccountKpiEnum {

    CreateAccount(1),
    LastEmailSent(2),
    FirstEmailSent(3),
    Archive(4);

    private int value;

    public static AccountKpiEnum getItem(int val) {
        for (AccountKpiEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AccountKpiEnum has no value corresponding to integer value " + val);
    }

    AccountKpiEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
