/*
 * Identifies the sync caller, either mobile or mobile background, with the codes 1 and 4.
 */
package com.talrivo.libpipeliner.sync.send;

import java.util.NoSuchElementException;

public enum SyncCaller {
    Mobile(1),
    MobileBackground(4);
    /**
     * Codes are not contiguous, so 0, 2 and 3 all throw NoSuchElementException.
     */
    public static SyncCaller getItem(int v){
        for (SyncCaller e : SyncCaller.values()) {
            if (e.getValue() == v) return e;
        }
        throw new NoSuchElementException("Enum SyncCaller has no value corresponding to integer value " + v);
    }
    private int value;
    SyncCaller(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }}
