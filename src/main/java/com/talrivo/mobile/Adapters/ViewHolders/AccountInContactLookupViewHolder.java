/*
 * Account lookup row for contacts. It renders the job position as a single coloured tag and leaves
 * the checkbox alone when the row itself is tapped.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.Elements.Lists.ListItems.AccountInContactItemChecked;

import java.util.Arrays;

public class AccountInContactLookupViewHolder extends AccountLookupViewHolder<AccountInContactItemChecked> {

    public AccountInContactLookupViewHolder(int layoutId, ViewGroup parent, int bindingType) {
        super(layoutId, parent, bindingType);
    }

    @Override
    protected void fillColoredItems() {
        CheckedItemColored[] coloredItems0 = new CheckedItemColored[] {
                new CheckedItemColored("", jobPosition)
        };

        // Here an empty jobPosition is treated like null, so no tag list is shown for it.
        view.setColoredItems(jobPosition == null || jobPosition.isEmpty() ? null : Arrays.asList(coloredItems0));
    }


    @Override
    protected boolean checkCheckboxOnItemClick() {
        return false;
    }
}
