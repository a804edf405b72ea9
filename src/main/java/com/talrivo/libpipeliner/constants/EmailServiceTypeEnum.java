/*
 * Assigns each mail-sending service an integer code from 1 to 3, converting both ways.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum EmailServiceTypeEnum {
    O365Email(1),
    GoogleEmail(2),
    SendGrid(3);

    private int value;

    /**
     * Scans the three constants for an equal code. A code of 0 or 4 matches nothing and ends in
     * NoSuchElementException.
     */
    public static EmailServiceTypeEnum getItem(int v) {
        for (EmailServiceTypeEnum e : EmailServiceTypeEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum EmailServiceTypeEnum has no value corresponding to integer value " + v);
    }

    EmailServiceTypeEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
