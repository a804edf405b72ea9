/*
 * Pairs each opportunity state with an integer code, Open 0, Won 1 and Lost 2, and converts a code
 * back through getItem.
 */
package com.talrivo.libpipeliner.profile.builder.tab;

import java.util.NoSuchElementException;

public enum OpportunityState {
    Open(0),
    Won(1),
    Lost(2);

    private int value = 0;

    /**
     * Returns the first constant whose code matches: getItem(2) gives Lost, while getItem(3) or
     * getItem(-1) throws NoSuchElementException.
     */
    public static OpportunityState getItem(int value) {
        for (OpportunityState item : OpportunityState.values()) {
            if (item.getValue() == value) return item;
        }
        throw new NoSuchElementException("Enum OpportunityState has no value corresponding to integer value " + value);
    }

    OpportunityState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
