/*
 * Selection variant of the account-in-opportunity row. The checkbox is shown and the delete and
 * primary buttons are hidden; everything else, including the null chip list, comes from the
 * parent.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class AccountInOpptyItemChecked extends AccountInOpptyItem {
    public AccountInOpptyItemChecked(Context context, @Nullable AttributeSet attrSet) {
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
