/*
 * Three outcomes returned by synchronize and flush, coded 0 to 2.
 */
package com.talrivo.libpipeliner.sync.runner;

import java.util.NoSuchElementException;

public enum SyncResult {
    Complete(0),
    Canceled(1),
    NeedFlush(2);
    /**
     * Reverses a code by scanning values(). Anything outside 0 to 2 throws NoSuchElementException.
     */
    public static SyncResult getItem(int v){
        for (SyncResult e : SyncResult.values()) {
            if (e.getValue() == v) return e;
        }
        throw new NoSuchElementException("Enum SyncResult has no value corresponding to integer value " + v);
    }
    private int value;
    SyncResult(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }}
