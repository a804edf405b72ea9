/*
 * Supported languages with integer codes starting at 1, not 0: English is 1 and German is 2.
 */
package com.talrivo.libpipeliner.util;

import java.util.NoSuchElementException;

public enum Localization {
    English (1),
    German (2);
    private int value;
    private Localization(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    /**
     * Because codes start at 1, getItem(0) throws NoSuchElementException, as does any value other
     * than 1 or 2.
     */
    public static Localization getItem(int value) {
        Localization[] items = Localization.values();
        for(Localization item : items) {
            if(item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum Localization has no value corresponding to integer value " + value);
    }
}
