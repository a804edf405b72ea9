/*
 * Ten progress stages, from PreRead through the REST calls and the write steps to Clean. Each has
 * a code from 0 to 9, and getItem maps a code back to its stage.
 */
package com.talrivo.libpipeliner.sync;

import java.util.NoSuchElementException;

public enum ProgressStatus {
    PreRead(0),
    Read(1),
    RestPut(2),
    RestPost(3),
    RestGet(4),
    RestDelete(5),
    WriteClean(6),
    WriteMerge(7),
    WriteFlush(8),
    Clean(9);
    /**
     * Lookup compares getValue, not the ordinal, so reordering constants keeps the codes. Code 10
     * throws.
     */
    public static ProgressStatus getItem(int v){
        for (ProgressStatus e : ProgressStatus.values()) {
            if (e.getValue() == v) return e;
        }
        throw new NoSuchElementException("Enum ProgressStatus has no value corresponding to integer value " + v);
    }
    private int value;
    ProgressStatus(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }}
