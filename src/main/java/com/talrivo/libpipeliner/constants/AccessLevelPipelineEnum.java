/*
 * Maps four pipeline access levels to the codes 0 through 3. getItem compares each constant's
 * getValue() with the argument in declaration order, so getItem(3) returns AllWithDocuments and
 * getItem(-1) throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AccessLevelPipelineEnum {

    NoPipeline(0),
    Selected(1),
    AllNoDocuments(2),
    AllWithDocuments(3);

    private int value;

    public static AccessLevelPipelineEnum getItem(int val) {
        for (AccessLevelPipelineEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AccessLevelPipelineEnum has no value corresponding to integer value " + val);
    }

    AccessLevelPipelineEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
