package com.talrivo.libpipeliner.entity;

import java.util.NoSuchElementException;

/**
 * Stored values start at 1, so they differ from ordinal(). AllCommentsRead has ordinal 0 but value
 * 1.
 */
public enum WatchStatusValues {

    AllCommentsRead(1),
    StoppedWatching(2);

    /**
     * Returns the WatchStatusValues corresponding to an integer value
     * @param value
     * @return WatchStatusValues corresponding to the value
     * @throws NoSuchElementException -> if there isn't any value for the given parameter.
     */
    public static WatchStatusValues getItem(int value) {
        // Matches on the stored value, so getItem(0) throws even though a constant has ordinal 0.
        for (WatchStatusValues item : WatchStatusValues.values()) {
            if (item.getValue() == value)
                return item;
        }
        throw new NoSuchElementException("Enum WatchStatusValues has no value corresponding to integer value " + value);
    }

    private int value;
    WatchStatusValues(int value) {
        this.value = value;
    }
    public int getValue() { return value;}
}
