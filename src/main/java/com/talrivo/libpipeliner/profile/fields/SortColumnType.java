/*
 * Kinds of sort column with integer codes 0 to 2; getItem turns a code back into its constant.
 */
package com.talrivo.libpipeliner.profile.fields;

import java.util.NoSuchElementException;

public enum SortColumnType {
    Text(0),
    Number(1),
    Date(2);

    /**
     * Checks each constant in turn: getItem(1) returns Number, and any code outside 0 to 2 throws
     * NoSuchElementException.
     */
    public static SortColumnType getItem(final int val) {
        for (SortColumnType item : SortColumnType.values()) {
            if (item.getValue() == val) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum SortColumnType has no value corresponding to integer value " + val);
    }

    private int value;

    SortColumnType(final int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }
}
