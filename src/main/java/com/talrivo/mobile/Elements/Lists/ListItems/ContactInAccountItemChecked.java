/*
 * Selection variant of the contact-in-account row. The checkbox is shown and the delete and
 * primary buttons stay hidden, while the chips and default text come from the parent.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ContactInAccountItemChecked extends ContactInAccountItem {
    public ContactInAccountItemChecked(Context context, @Nullable AttributeSet attrSet) {
        super(context, attrSet);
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
