/*
 * Maps the share modes Custom, Private and Public to the codes 0, 1 and 2 and back.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ContentShareModeEnum {
    Custom(0),
    Private(1),
    Public(2);

    private int value;

    /**
     * Any v outside 0 to 2 matches no constant, so the loop falls through to the
     * NoSuchElementException with v in its message.
     */
    public static ContentShareModeEnum getItem(int v) {
        for (ContentShareModeEnum e : ContentShareModeEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum ContentShareModeEnum has no value corresponding to integer value " + v);
    }

    ContentShareModeEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
