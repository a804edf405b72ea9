/*
 * Pairs date-field kinds with integer codes 0, 1, 2 and 4.
 */
package com.talrivo.libpipeliner.util.date;

import java.util.NoSuchElementException;

public enum Types {
    None(0),
    StartDate(1),
    EndDate(2),
    Duration(4);

    private int value;

    /**
     * Matches only an exact single code. For example, getItem(3) throws NoSuchElementException,
     * because no constant carries 3.
     */
    public static Types getItem(int value)
    {
        for (Types type : Types.values())
            if (type.getValue() == value)
                return type;

        throw new NoSuchElementException("Enum Types has no value corresponding to integer value " + value);
    }

    Types(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
