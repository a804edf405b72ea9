/*
 * Maps integer codes to the reasons an entity can't be deleted; the only code is 1.
 */
package com.talrivo.libpipeliner;

import java.util.NoSuchElementException;

public enum CannotDeleteEntityReason {
    EntityIsLinked(1)
    ;

    public static CannotDeleteEntityReason getItem(int value) {
        // Any code other than 1, including 0, throws NoSuchElementException.
        for (CannotDeleteEntityReason e : values()) {
            if(e.getValue() == value) { return e; }
        }
        throw new NoSuchElementException("Enum CannotDeleteEntityReason has no value corresponding to integer value "+value);
    }
    private CannotDeleteEntityReason(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
    private int value;
}
