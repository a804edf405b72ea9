/*
 * Maps each way of choosing a comparison period to a fixed integer code and back again.
 */
package com.talrivo.libpipeliner.util.date;

import java.util.NoSuchElementException;

public enum ComparePeriodType{

    DoNotCompare (0),
    PreviousPeriod (1),
    PreviousYear (2),
    Custom (3);

    private int value;

    /**
     * Scans every constant in order and returns the first whose code matches. For example,
     * getItem(2) returns PreviousYear, and getItem(5) throws NoSuchElementException.
     */
    public static ComparePeriodType getItem(int value)
    {
        for (ComparePeriodType type : ComparePeriodType.values())
            if (type.getValue() == value)
                return type;

        throw new NoSuchElementException("Enum ComparePeriodType has no value corresponding to integer value " + value);
    }

    ComparePeriodType (int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
