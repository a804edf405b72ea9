/*
 * Names the kinds of value a change-log entry can hold, each with an integer code from 0 to 6.
 */
package com.talrivo.libpipeliner.services.domain.changeLog;

import java.util.NoSuchElementException;

public enum ChangeLogValueType {
    /**
     * String and Double here are enum constants, not the java.lang types, because field names and
     * type names live apart.
     */
    Null(0),
    String(1),
    Int(2),
    Bool(3),
    Double(4),
    ForeignCurrency(5),
    Id(6);

    /**
     * getItem(6) returns Id, and any unknown code throws NoSuchElementException.
     */
    public static ChangeLogValueType getItem(int value) {
        for (ChangeLogValueType type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        throw new NoSuchElementException("Enum ChangeLogValueType has no value corresponding to integer value " + value);
    }

    private int val;

    private ChangeLogValueType(int value) {
        this.val = value;
    }

    public int getValue() {
        return val;
    }
}
