/*
 * Maps each upload source constant to a fixed integer and back. getItem scans values() in
 * declaration order and returns the first constant whose integer matches.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum UploadSourceEnum {
    EmailTemplate(1),
    RichTextEditor(2);

    private int value;

    public static UploadSourceEnum getItem(int value) {
        for (UploadSourceEnum use : values()) {
            if (use.getValue() == value) {
                return use;
            }
        }
        // Any integer without a constant, for example 0 or 3, ends here, so callers get an
        // exception rather than null.
        throw new NoSuchElementException("Enum UploadSourceEnum has no value corresponding to integer value " + value);
    }

    UploadSourceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
