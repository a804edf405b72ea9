/*
 * Maps three environments to fixed integer codes and back. getItem does a linear search over
 * values().
 */
package com.talrivo.libpipeliner.services.setup.environment;

import java.util.NoSuchElementException;

public enum EnvironmentEnum {
    Production(0),
    Staging(1),
    Staging2(2);
    /**
     * Scans values() in declaration order. Any code other than 0, 1 or 2 throws
     * NoSuchElementException instead of returning null; getItem(3), for example, throws.
     */
    public static EnvironmentEnum getItem(int v){
        for (EnvironmentEnum e : EnvironmentEnum.values()) {
            if (e.getValue() == v) return e;
        }
        throw new NoSuchElementException("Enum EnvironmentEnum has no value corresponding to integer value " + v);
    }
    private int value;
    EnvironmentEnum(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }}
