/*
 * Codes the reason a sequence ended: NoReason as 0, Unenrolled as 1 and Finished as 2.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum EmailSequenceEndReasonEnum {
    NoReason(0),
    Unenrolled(1),
    Finished(2);

    private int value;

    /**
     * Uses 0 for NoReason, as EmailSequenceDeactivationReasonEnum does, but code 1 differs: Manual
     * there, Unenrolled here. Any v outside 0 to 2 throws.
     */
    public static EmailSequenceEndReasonEnum getItem(int v) {
        for (EmailSequenceEndReasonEnum e : EmailSequenceEndReasonEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum EmailSequenceEndReasonEnum has no value corresponding to integer value " + v);
    }

    EmailSequenceEndReasonEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
