/*
 * Maps lead states to fixed integer codes and back; getItem scans every constant, so each code
 * must stay unique for the lookup to be unambiguous.
 */
package com.talrivo.libpipeliner.profile.builder.tab;

import java.util.NoSuchElementException;

public enum LeadState {
    Open(0),
    Lost(1);

    private int value = 0;

    /**
     * Linear scan over values(): getItem(1) returns Lost, while getItem(2) throws
     * NoSuchElementException.
     */
    public static LeadState getItem(int value) {
        for (LeadState item : LeadState.values()) {
            if (item.getValue() == value) return item;
        }
        throw new NoSuchElementException("Enum LeadState has no value corresponding to integer value " + value);
    }

    LeadState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
