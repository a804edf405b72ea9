/*
 * Holds a single metric constant, Create, coded as 1, with the same two-way conversion through
 * getValue and getItem.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum CustomEntityKpiEnum {
    Create(1)
    ;

    private int value;

    /**
     * With one constant the loop makes a single comparison, and any v except 1 ends in
     * NoSuchElementException.
     */
    public static CustomEntityKpiEnum getItem(int v) {
        for (CustomEntityKpiEnum e : CustomEntityKpiEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum CustomEntityKpiEnum has no value corresponding to integer value " + v);
    }

    CustomEntityKpiEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
