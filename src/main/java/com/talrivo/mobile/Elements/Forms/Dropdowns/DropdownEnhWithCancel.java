/*
 * Enhanced dropdown that shows a clear icon whenever an item with a non-null id is selected.
 * Tapping that icon asks for the item whose id is null to be selected.
 */
package com.talrivo.mobile.Elements.Forms.Dropdowns;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.R;

public class DropdownEnhWithCancel extends FormDropdownEnhanced {
    public DropdownEnhWithCancel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getDescrIconResource() {
        // Needs the item list, a selection and a non-null selected id before the icon appears.
        // Otherwise it returns -1.
        if (getAllItems() != null && getSelectedItem() != null && getSelectedItem().getId() != null) {
            return R.drawable.icon_clear_input_gray;
        } else {
            return -1;
        }
    }

    @Override
    protected void onDescrErrorClickHandler() {
        selectItemById(null);
    }
}
