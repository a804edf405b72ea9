/*
 * Outcome codes for selecting a space, each tied to a fixed integer from 0 to 2 that getValue
 * exposes and getItem reverses.
 */
package com.talrivo.libpipeliner.token.data;

import java.util.NoSuchElementException;

public enum SpaceSelectedStatus {
    /**
     * Authentication successful
     */
    Success (0),

    /**
     * 2FA is required
     */
    Need2FA(1),

    /**
     * An IDP has to be used; idpRedirectUrl should be opened.
     */
    NeedIDP(2);

    private int value;
    private SpaceSelectedStatus(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    /**
     * Linear search over values(): getItem(1) gives Need2FA, and any code outside 0 to 2, such as
     * 3 or -1, throws NoSuchElementException.
     */
    public static SpaceSelectedStatus getItem(int value) {
        SpaceSelectedStatus[] items = SpaceSelectedStatus.values();
        for(SpaceSelectedStatus item : items) {
            if(item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum SpaceSelectedStatus has no value corresponding to integer value " + value);
    }
}
