/*
 * Maps Pending, Approved and Rejected to the codes 0, 1 and 2 and back. getItem throws
 * NoSuchElementException for other codes, and 0 decodes to Pending rather than failing.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ApprovalStatusEnum {

    Pending(0),
    Approved(1),
    Rejected(2);

    private int value;

    public static ApprovalStatusEnum getItem(int val) {
        for (ApprovalStatusEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum ApprovalStatusEnum has no value corresponding to integer value " + val);
    }

    ApprovalStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
