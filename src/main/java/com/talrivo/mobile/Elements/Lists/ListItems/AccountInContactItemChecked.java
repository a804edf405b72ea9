/*
 * Selection variant of the account-in-contact row. It shows a checkbox and the text arrow, hides
 * the delete and primary buttons, and inherits the parent's job-position chip and default text.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class AccountInContactItemChecked extends AccountInContactItem {
    public AccountInContactItemChecked(Context context, @Nullable AttributeSet attrSet) {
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
