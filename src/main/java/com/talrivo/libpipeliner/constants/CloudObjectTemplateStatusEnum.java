/*
 * Encodes the two template statuses as 1 and 2 and decodes them again with getItem.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum CloudObjectTemplateStatusEnum {
    Active(1),
    Inactive(2);

    private int value;

    /**
     * Codes start at 1, so a default 0 has no constant and getItem(0) throws
     * NoSuchElementException instead of returning a status.
     */
    public static CloudObjectTemplateStatusEnum getItem(int v) {
        for (CloudObjectTemplateStatusEnum e : CloudObjectTemplateStatusEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum CloudObjectTemplateStatusEnum has no value corresponding to integer value " + v);
    }

    CloudObjectTemplateStatusEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
