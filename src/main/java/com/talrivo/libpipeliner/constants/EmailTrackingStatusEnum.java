/*
 * Codes an email's tracking status from 1 to 4 and resolves a code back to its constant.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum EmailTrackingStatusEnum {
    NotOpened(1),
    Opened(2),
    Clicked(3),
    Bounced(4);

    private int value;

    /**
     * Codes are one-based, so getItem(1) returns NotOpened. Code 0 has no constant and throws
     * NoSuchElementException with v in the message.
     */
    public static EmailTrackingStatusEnum getItem(int v) {
        for (EmailTrackingStatusEnum e : EmailTrackingStatusEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum EmailTrackingStatusEnum has no value corresponding to integer value " + v);
    }

    EmailTrackingStatusEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
