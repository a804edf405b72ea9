/*
 * Names two sync error numbers, 168 and 186, and maps an int back to its constant.
 */
package com.talrivo.libpipeliner.sync;

import java.util.NoSuchElementException;

public enum SyncErrorNumber {
    ERROR_CHANGES_ARE_BG_SYNC_NOT_COMPATIBLE(168),
    ERROR_TOO_MANY_CHANGES_FOR_SYNC(186);
    /**
     * Only 168 and 186 resolve. Every other int, including 0, throws NoSuchElementException.
     */
    public static SyncErrorNumber getItem(int v){
        for (SyncErrorNumber e : SyncErrorNumber.values()) {
            if (e.getValue() == v) return e;
        }
        throw new NoSuchElementException("Enum SyncErrorNumber has no value corresponding to integer value " + v);
    }
    private int value;
    SyncErrorNumber(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }}
