/*
 * Configures an account row shown inside an opportunity. It has no secondary texts and no
 * checkbox, and shows the delete and primary buttons.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;

import java.util.List;

public class AccountInOpptyItem extends EntityItemBase {

    public AccountInOpptyItem(Context context, @Nullable AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    protected boolean isVisibleSecondaryTexts() {
        return false;
    }

    @Override
    protected boolean isCheckBoxVisible() {
        return false;
    }

    @Override
    protected boolean isDeleteButtonVisible() {
        return true;
    }

    @Override
    public boolean isPrimaryButtonVisible() {
        return true;
    }

    @Override
    public List<CheckedItemColored> getColoredList(CheckedItem item) {
        // Returns null rather than an empty list, because this row has no colored chips; callers
        // must accept null here.
        return null;
    }

    /**
     * There is no default secondary text either, which matches the hidden secondary texts.
     */
    @Override
    public String getDefaultSecondaryText() {
        return null;
    }
}
