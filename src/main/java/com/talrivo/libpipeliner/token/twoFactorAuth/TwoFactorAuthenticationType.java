/*
 * Two-factor method kinds with fixed integer codes that getValue exposes and getItem reverses.
 */
package com.talrivo.libpipeliner.token.twoFactorAuth;

import java.util.NoSuchElementException;

public enum TwoFactorAuthenticationType {
    Dummy (0),
    Email (1),
    SMS (2),
    AuthApp (3),
    Backup (31);
    private int value;
    private TwoFactorAuthenticationType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    /**
     * Codes are not contiguous, running 0 to 3 and then Backup at 31, so getItem(31) returns
     * Backup while getItem(4) throws NoSuchElementException.
     */
    public static TwoFactorAuthenticationType getItem(int value) {
        TwoFactorAuthenticationType[] items = TwoFactorAuthenticationType.values();
        for(TwoFactorAuthenticationType item : items) {
            if(item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum TwoFactorAuthenticationType has no value corresponding to integer value " + value);
    }
}
