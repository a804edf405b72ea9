/*
 * Four status constants, each tied to a fixed integer code that differs from its ordinal: Red has
 * ordinal 1 but code 0.
 */
package com.talrivo.libpipeliner.services.domain.voyager;

import java.util.NoSuchElementException;

public enum VoyagerQuickStatus {
    Undefined(-1),
    Red(0),
    Blue(1),
    Green(2);

    /**
     * Linear scan of values(); 2 gives Green, while an unlisted code such as 3 throws
     * NoSuchElementException instead of returning null.
     */
    public static VoyagerQuickStatus getItem(int value) {
        for (VoyagerQuickStatus item : VoyagerQuickStatus.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum VoyagerQuickStatus has no value corresponding to integer value " + value);
    }

    private int value;

    private VoyagerQuickStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
