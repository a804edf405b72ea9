/*
 * Maps two record lock modes to the codes 1 and 2 and back. getItem(0) throws
 * NoSuchElementException because no constant has code 0, so callers cannot pass zero for an absent
 * mode.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ApprovalProcessRecordLock {

    ManagersCanEdit(1),
    ManagersAndApproversCanEdit(2);

    private int value;

    public static ApprovalProcessRecordLock getItem(int val) {
        for (ApprovalProcessRecordLock e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum ApprovalProcessRecordLock has no value corresponding to integer value " + val);
    }

    ApprovalProcessRecordLock(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
