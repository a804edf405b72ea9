/*
 * Maps integer codes 0 to 4 to the reasons a document can't be added, and maps back through
 * getValue.
 */
package com.talrivo.libpipeliner;

import java.util.NoSuchElementException;

public enum CannotAddDocumentReason {
    FileIsTooBig(0),
    NotAllowedExtension(1),
    DeniedExtension(2),
    DoesntHaveExtension(3),
    UploadDisabled(4)
    ;

    public static CannotAddDocumentReason getItem(int value) {
        // Linear scan of values(); an unknown code such as 5 throws NoSuchElementException instead
        // of returning null.
        for (CannotAddDocumentReason e : values()) {
            if(e.getValue() == value) { return e; }
        }
        throw new NoSuchElementException("Enum CannotAddDocumentReason has no value corresponding to integer value "+value);
    }
    private CannotAddDocumentReason(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
    private int value;
}
