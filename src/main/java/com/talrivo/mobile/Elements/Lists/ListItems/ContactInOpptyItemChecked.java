/*
 * Selection variant of the contact-in-opportunity row. The checkbox and text arrow are shown and
 * the delete and primary buttons hidden; the sales-role chips and their visibility rules come from
 * the parent.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ContactInOpptyItemChecked extends ContactInOpptyItem {
    public ContactInOpptyItemChecked(Context context, @Nullable AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    protected boolean isTextArrowVisible() {
        return true;
    }

    @Override
    protected boolean isCheckBoxVisible() {
        return true;
    }

    @Override
    protected boolean isDeleteButtonVisible() {
        return false;
    }

    @Override
    public boolean isPrimaryButtonVisible() {
        return false;
    }


}
