/*
 * Ways metadata can be loaded, each tied to a fixed integer code from 1 to 3 that getValue
 * returns; getItem maps a code back to its constant.
 */
package com.talrivo.libpipeliner.metadata;

import java.util.NoSuchElementException;

public enum MetadataLoaderType {
    FieldTable(1),
    Schema(2),
    Hardcoded(3)
    ;

    /**
     * Codes start at 1, so getItem(0) throws NoSuchElementException, unlike EntityType, where 0 is
     * SystemSchema.
     */
    public static MetadataLoaderType getItem(int value) {
        for (MetadataLoaderType e : MetadataLoaderType.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum MetadataLoaderType has no value corresponding to integer value " + value);
    }

    private int value;


    MetadataLoaderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
