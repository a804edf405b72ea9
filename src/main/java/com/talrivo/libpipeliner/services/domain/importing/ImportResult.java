/*
 * Outcomes of a contact import, each with a fixed integer code.
 */
package com.talrivo.libpipeliner.services.domain.importing;

import java.util.NoSuchElementException;

public enum ImportResult {
    NoOperation(0),
    Created(1),
    UpdateOne(2),
    UpdateMultiple(3);

    /**
     * Matches the stored code by linear scan: getItem(3) gives UpdateMultiple, getItem(4) throws
     * NoSuchElementException.
     */
    public static ImportResult getItem(int valueOfItem) {
        for (ImportResult IR : values()) {
            if (IR.getValue() == valueOfItem) {
                return IR;
            }
        }
        throw new NoSuchElementException("Enum ImportResult has no value corresponding to integer value " + valueOfItem);
    }

    ImportResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private int value;
}
