/*
 * Codes the reason an email sequence was deactivated as 0 to 3, with NoReason as 0, and decodes a
 * code through getItem.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum EmailSequenceDeactivationReasonEnum {
    NoReason(0),
    Manual(1),
    TooManyErrors(2),
    DisabledFeature(3);

    private int value;

    /**
     * A stored 0 resolves to NoReason instead of throwing. Codes above 3, or negative codes, fail
     * with the offending value in the exception message.
     */
    public static EmailSequenceDeactivationReasonEnum getItem(int v) {
        for (EmailSequenceDeactivationReasonEnum e : EmailSequenceDeactivationReasonEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum EmailSequenceDeactivationReasonEnum has no value corresponding to integer value " + v);
    }

    EmailSequenceDeactivationReasonEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
