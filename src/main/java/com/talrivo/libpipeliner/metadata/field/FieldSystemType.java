/*
 * Classifies fields into five system types, each bound to an integer from 1 to 5 for conversion.
 */
package com.talrivo.libpipeliner.metadata.field;

import java.util.NoSuchElementException;

public enum FieldSystemType {

    SystemReadOnly(1),
    SystemEditable(2),
    Custom(3),
    Virtual(4),
    Computed(5);


    private int value;

    /**
     * Scans all the constants, so getItem(4) returns Virtual, and any value outside 1 to 5 throws
     * NoSuchElementException.
     */
    public static FieldSystemType getItem(int value) {
        for (FieldSystemType enumItem : FieldSystemType.values()) {
            if (enumItem.getValue() == value) {
                return enumItem;
            }
        }
        throw new NoSuchElementException("Enum FieldSystemType has no value corresponding to integer value " + value);
    }

    FieldSystemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
