/*
 * Makes a checked-items dialog allow at most one choice: each check change sets the tapped item to
 * the new state, unchecks every other item and redraws.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talrivo.mobile.Adapters.Items.CheckedItem;

import java.util.List;

public class CheckOnlyOneItemDialog<T extends CheckedItem> extends CheckedItemsDialog<T> {

    public CheckOnlyOneItemDialog(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    protected void setupCheckBox(CheckBox cb, T item) {
    }

    @Override
    protected void onCheckBoxCheckChange(CompoundButton compoundButton, boolean isChecked) {
        // The checkbox tag is read as a String and matched against each item's getId; unchecking
        // the selected item leaves nothing checked.
        String tag = (String) compoundButton.getTag();
        for (T wrapper : getItems()) {
            if (wrapper.getId().equals(tag)) {
                wrapper.setIsChecked(isChecked);
            } else {
                wrapper.setIsChecked(false);
            }
        }

        updateViews();
    }

    /**
     * After any tap, the handler above leaves at most one item checked, so the first match is the
     * selection.
     */
    public T getCheckedItem() {
        for (T wrapper : getItems()) {
            if (wrapper.isChecked()) return wrapper;
        }

        return null;
    }
}
