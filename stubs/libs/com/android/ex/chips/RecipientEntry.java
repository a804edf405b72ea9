// Stand-in for com.android.ex.chips.RecipientEntry (the chips library, as forked for the app): a
// recipient's name and address, and the app's list item it stands for.
package com.android.ex.chips;

import com.talrivo.mobile.Adapters.Items.CheckedItem;

public class RecipientEntry {
    private final String displayName;
    private final String destination;
    CheckedItem checkedItem;

    RecipientEntry(String displayName, String destination, CheckedItem checkedItem) {
        this.displayName = displayName;
        this.destination = destination;
        this.checkedItem = checkedItem;
    }

    /** The item's value is the name shown, its secondary value the address. */
    public static RecipientEntry constructPipelinerEntry(CheckedItem item) {
        return new RecipientEntry(item.getValue(), item.getSecondaryValue(), item);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDestination() {
        return destination;
    }

    public CheckedItem getCheckedItem() {
        return checkedItem;
    }
}
