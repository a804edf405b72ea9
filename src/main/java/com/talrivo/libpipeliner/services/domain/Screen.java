/*
 * Enumerates the screens with explicit integer codes 0 to 6 and converts a code back to its
 * constant.
 */
package com.talrivo.libpipeliner.services.domain;

import java.util.NoSuchElementException;

public enum Screen {
    HomeScreen(0),
    Pipeline(1),
    Lead(2),
    Contact(3),
    Account(4),
    Feed(5),
    Activity(6);

    private int val;

    /**
     * Scans values() linearly for the code, so getItem(4) returns Account and getItem(7) throws
     * NoSuchElementException.
     */
    public static Screen getItem(int value) {
        for (Screen type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        throw new NoSuchElementException("Enum Screen has no value corresponding to integer value " + value);
    }

    private Screen(int value) {
        this.val = value;
    }

    public int getValue() {
        return val;
    }
}
