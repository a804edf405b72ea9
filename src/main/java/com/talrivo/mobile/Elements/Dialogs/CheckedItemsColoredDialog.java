/*
 * A checked-items dialog for colored items: each checkbox's text takes its item's color, and check
 * changes trigger no extra handling in this class.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talrivo.mobile.Adapters.Items.CheckedItemColored;

import java.util.List;

public class CheckedItemsColoredDialog extends CheckedItemsDialog<CheckedItemColored> {

    public CheckedItemsColoredDialog(Context context, List<? extends CheckedItemColored> items) {
        super(context, items);
    }

    public CheckedItemsColoredDialog(Context context) {
        super(context);
    }

    @Override
    protected void setupCheckBox(CheckBox cb, CheckedItemColored item) {
        // getColor is passed straight to setTextColor, so it must give a color value, not a
        // resource id.
        cb.setTextColor(item.getColor());
    }

    @Override
    protected void onCheckBoxCheckChange(CompoundButton compoundButton, boolean isChecked) {
    }
}
