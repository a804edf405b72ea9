/*
 * Selectable item for an enum constant that keeps the constant's ordinal, as given by the caller,
 * next to its id and label; nothing here checks the ordinal's range.
 */
package com.talrivo.mobile.Adapters.Items;

public class EnumItem extends CheckedItem {
    private int ordinal;

    public EnumItem(String id, String value, int ordinal) {
        super(id, value);
        this.ordinal = ordinal;
    }

    public EnumItem(String id, String value, boolean isChecked, int ordinal) {
        super(id, value, isChecked);
        this.ordinal = ordinal;
    }

    public int getOrdinal() {
        return ordinal;
    }
}
