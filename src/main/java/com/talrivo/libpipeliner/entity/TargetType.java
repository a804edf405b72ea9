package com.talrivo.libpipeliner.entity;

import java.util.NoSuchElementException;

public enum TargetType {

    Healthy(0),
    Problem(1),
    NoGoal(2),
    NoStatus(3);

    /**
     * Returns the TargetType corresponding to an integer value
     * @param value
     * @return TargetType corresponding to the value
     * @throws NoSuchElementException -> if there isn't any value for the given parameter.
     */
    public static TargetType getItem(int value) {
        // A linear scan that matches on the stored value, not ordinal(). Here both coincide, with
        // Healthy=0 up to NoStatus=3.
        for (TargetType item : TargetType.values()) {
            if (item.getValue() == value)
                return item;
        }
        // Any unmatched value, such as -1 or 4, throws NoSuchElementException instead of returning
        // null.
        throw new NoSuchElementException("Enum TargetType has no value corresponding to integer value " + value);
    }

    private int value;
    TargetType(int value) {
        this.value = value;
    }
    public int getValue() { return value;}
}
