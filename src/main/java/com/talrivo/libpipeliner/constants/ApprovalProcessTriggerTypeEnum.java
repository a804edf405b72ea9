/*
 * Encodes Manual as 0 and RecordChange as 1. getItem walks values() and returns the first constant
 * with an equal code, which is unique here, or throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ApprovalProcessTriggerTypeEnum {

    Manual(0),
    RecordChange(1);

    private int value;

    public static ApprovalProcessTriggerTypeEnum getItem(int val) {
        for (ApprovalProcessTriggerTypeEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum ApprovalProcessTriggerTypeEnum has no value corresponding to integer value " + val);
    }

    ApprovalProcessTriggerTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
