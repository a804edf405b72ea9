/*
 * Kinds of entity, each tied to a fixed integer code from 0 to 4 that getValue returns; getItem
 * maps a code back to its constant.
 */
package com.talrivo.libpipeliner.metadata;

import java.util.NoSuchElementException;

public enum EntityType {
    SystemSchema(0),
    Normal(1),
    Link(2),
    Base(3),
    Unknown(4);

    /**
     * A code outside 0 to 4 throws NoSuchElementException; getItem(4) yields Unknown instead of
     * throwing.
     */
    public static EntityType getItem(int value) {
        for (EntityType e : EntityType.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum EntityType has no value corresponding to integer value " + value);
    }

    private int value;


    EntityType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
