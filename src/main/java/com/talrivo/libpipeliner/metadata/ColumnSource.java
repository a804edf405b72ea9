/*
 * Kinds of column source, each tied to a fixed integer code from 0 to 4 that getValue returns;
 * getItem maps a code back to its constant.
 */
package com.talrivo.libpipeliner.metadata;

import java.util.NoSuchElementException;

public enum ColumnSource {
    Calculated(0),
    EntityTable(1),
    Relation(2),
    ExTable(3),
    DataEx(4)
    ;

    /**
     * Linear scan over values(); a code outside 0 to 4, such as 5, ends the loop and throws
     * NoSuchElementException.
     */
    public static ColumnSource getItem(int value) {
        for (ColumnSource e : ColumnSource.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum ColumnSource has no value corresponding to integer value " + value);
    }

    private int value;


    ColumnSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
