/*
 * Three space states, coded 0 to 2: Ok, SpaceIsNewer and SpaceIsOlder. getSpaceStatus in
 * TokenManagerInterface returns one of them.
 */
package com.talrivo.libpipeliner.token;

import java.util.NoSuchElementException;

public enum TeamSpaceStatus {
    Ok(0),
    SpaceIsNewer(1),
    SpaceIsOlder(2);
    /**
     * Scans values(). Anything outside 0 to 2 throws NoSuchElementException.
     */
    public static TeamSpaceStatus getItem(int v){
        for (TeamSpaceStatus e : TeamSpaceStatus.values()) {
            if (e.getValue() == v) return e;
        }
        throw new NoSuchElementException("Enum TeamSpaceStatus has no value corresponding to integer value " + v);
    }
    private int value;
    TeamSpaceStatus(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }}
