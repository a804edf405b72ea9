/*
 * Maps the integer codes 0, 1 and 2 to the watcher kinds (not set, users, units) and back again.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum WatchersTypeEnum {
    NotSet(0),
    Users(1),
    Units(2);

    private int value;

    /**
     * Scans values() in order and throws NoSuchElementException for any code that has no constant.
     */
    public static WatchersTypeEnum getItem(int value){
        for (WatchersTypeEnum wte : values()){
            if (wte.getValue() == value){
                return wte;
            }
        }
        throw new NoSuchElementException("Enum WatchersTypeEnum has no value corresponding to integer value " + value);
    }

    WatchersTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
