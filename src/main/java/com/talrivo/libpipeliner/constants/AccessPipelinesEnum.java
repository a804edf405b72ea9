/*
 * Pairs All with code 1 and Selected with code 2. getItem returns the constant whose code matches
 * and throws NoSuchElementException for anything else, so callers must handle or prevent unknown
 * codes.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AccessPipelinesEnum {

    All(1),
    Selected(2);

    private int value;

    public static AccessPipelinesEnum getItem(int val) {
        for (AccessPipelinesEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AccessPipelinesEnum has no value corresponding to integer value " + val);
    }

    AccessPipelinesEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
