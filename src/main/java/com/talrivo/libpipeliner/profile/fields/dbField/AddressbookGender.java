/*
 * Gender codes 0 None, 1 Male and 2 Female, with getItem mapping a code back to its constant.
 */
package com.talrivo.libpipeliner.profile.fields.dbField;

import java.util.NoSuchElementException;

public enum AddressbookGender {
    None(0),
    Male(1),
    Female(2);

    /**
     * Scans all three constants, so any code other than 0, 1 or 2 throws NoSuchElementException
     * rather than falling back to None.
     */
    public static AddressbookGender getItem(final int val) {
        for (AddressbookGender item : AddressbookGender.values()) {
            if (item.getValue() == val) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum AddressbookGender has no value corresponding to integer value " + val);
    }

    private int value;

    AddressbookGender(final int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }
}
