/*
 * Two mobile platforms, Android coded 0 and iOS coded 1. The type is taken by getStoreLink in
 * TokenManagerInterface.
 */
package com.talrivo.libpipeliner.token;

import java.util.NoSuchElementException;

public enum MobilePlatform {
    PlatformAndroid(0),
    PlatformIOs(1);
    /**
     * Any code other than 0 or 1 throws NoSuchElementException.
     */
    public static MobilePlatform getItem(int v){
        for (MobilePlatform e : MobilePlatform.values()) {
            if (e.getValue() == v) return e;
        }
        throw new NoSuchElementException("Enum MobilePlatform has no value corresponding to integer value " + v);
    }
    private int value;
    MobilePlatform(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }}
