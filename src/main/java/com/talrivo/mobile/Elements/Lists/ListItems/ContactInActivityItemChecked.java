/*
 * Contact row with a checkbox, built on the contact-in-account row. It hides secondary texts and
 * shows the checkbox, while the parent keeps the delete and primary buttons hidden.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ContactInActivityItemChecked extends ContactInAccountItem {
    public ContactInActivityItemChecked(Context context, @Nullable AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    protected boolean isVisibleSecondaryTexts() {
        return false;
    }

    @Override
    protected boolean isCheckBoxVisible() {
        return true;
    }

}
