/*
 * Six states of a REST sync job, coded 1 to 6: queued, in progress, finished, failed, deleted or
 * fatal.
 */
package com.talrivo.libpipeliner.sync.rest;

import java.util.NoSuchElementException;

public enum SyncRestStatus {
    IsQueued(1),
    InProgress(2),
    Finished(3),
    Failed(4),
    Deleted(5),
    Fatal(6);
    /**
     * Codes start at 1, so 0 has no constant and throws, as does anything above 6.
     */
    public static SyncRestStatus getItem(int v){
        for (SyncRestStatus e : SyncRestStatus.values()) {
            if (e.getValue() == v) return e;
        }
        throw new NoSuchElementException("Enum SyncRestStatus has no value corresponding to integer value " + v);
    }
    private int value;
    SyncRestStatus(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }}
