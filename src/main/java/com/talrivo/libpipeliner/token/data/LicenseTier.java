/*
 * Assigns each license tier a fixed integer code, Unknown at 0 through MobileStandalone at 6, so
 * tiers convert to and from integers.
 */
package com.talrivo.libpipeliner.token.data;

import java.util.NoSuchElementException;

public enum LicenseTier {
    Unknown (0),
    Freemium (1),
    PersonalPlus (2),
    Starter (3),
    Business (4),
    Enterprise (5),
    MobileStandalone (6);
    private int value;
    private LicenseTier(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    /**
     * Scans values() in order, so getItem(4) returns Business, while an unmatched code such as 7
     * throws NoSuchElementException instead of returning null.
     */
    public static LicenseTier getItem(int value) {
        LicenseTier[] items = LicenseTier.values();
        for(LicenseTier item : items) {
            if(item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum LicenseTier has no value corresponding to integer value " + value);
    }
}
