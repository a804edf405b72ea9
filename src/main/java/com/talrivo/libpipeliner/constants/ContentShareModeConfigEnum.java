/*
 * Encodes the share-mode setting choices as 0, 1 and 2, converting in each direction with getValue
 * and getItem.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Decoding a code with ContentShareModeEnum instead gives a different constant: 0 is PrivateOnly
 * here but Custom there, and 1 is Custom here but Private there.
 */
public enum ContentShareModeConfigEnum {
    PrivateOnly(0),
    Custom(1),
    PublicOnly(2);

    private int value;

    public static ContentShareModeConfigEnum getItem(int v) {
        for (ContentShareModeConfigEnum e : ContentShareModeConfigEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum ContentShareModeConfigEnum has no value corresponding to integer value " + v);
    }

    ContentShareModeConfigEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
