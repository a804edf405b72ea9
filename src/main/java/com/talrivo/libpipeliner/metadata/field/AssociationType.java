/*
 * Names four association kinds, each tied to a fixed integer from 1 to 4 that getItem maps back to
 * a constant.
 */
package com.talrivo.libpipeliner.metadata.field;

import java.util.NoSuchElementException;

public enum AssociationType {

    OneToOneSameId(1),
    OneToMany(2),
    ManyToOne(3),
    ManyToMany(4);

    private int value;

    /**
     * Scans the constants in order, so 3 yields ManyToOne, while 0 or 5 throws
     * NoSuchElementException.
     */
    public static AssociationType getItem(int value) {
        for (AssociationType item : AssociationType.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum AssociationType has no value corresponding to integer value " + value);
    }

    AssociationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
