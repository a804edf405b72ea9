/*
 * Encodes six activity statuses as the codes 1 through 6 in declaration order. getItem(4) returns
 * Completed, and since the codes start at 1, each code is one more than the constant's ordinal.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ActivityStatusEnum {

    NotStarted(1),
    InProgress(2),
    Waiting(3),
    Completed(4),
    Deferred(5),
    Canceled(6);

    private int value;

    public static ActivityStatusEnum getItem(int val) {
        for (ActivityStatusEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum ActivityStatusEnum has no value corresponding to integer value " + val);
    }

    ActivityStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
