/*
 * Codes outgoing mail as 1 and incoming mail as 2, converting each way with getValue and getItem.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum EmailDirectionEnum {
    OutgoingEmail(1),
    IncomingEmail(2);

    private int value;

    /**
     * A zero code matches neither direction and throws, as does any code other than 1 or 2.
     */
    public static EmailDirectionEnum getItem(int v) {
        for (EmailDirectionEnum e : EmailDirectionEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum EmailDirectionEnum has no value corresponding to integer value " + v);
    }

    EmailDirectionEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
