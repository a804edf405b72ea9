/*
 * Names the profile tabs, each with a fixed integer code, and maps a code back to its constant
 * through getItem.
 */
package com.talrivo.libpipeliner.profile.editing.content;

import java.util.NoSuchElementException;

public enum ProfileTab {
    Filter(1), Target(2);

    /**
     * Linear search over values(); for example getItem(2) returns Target, while 0 or 3 throws
     * NoSuchElementException.
     */
    public static ProfileTab getItem(final int val) {
        for (ProfileTab item : ProfileTab.values()) {
            if (item.getValue() == val) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum ProfileTab has no value corresponding to integer value " + val);
    }

    private int value;

    ProfileTab(final int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }
}
