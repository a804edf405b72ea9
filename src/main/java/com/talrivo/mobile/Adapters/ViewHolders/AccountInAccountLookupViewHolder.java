/*
 * Account lookup row for accounts nested under an account. It shows the job position as a coloured
 * tag, and tapping the row does not toggle its checkbox.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.Elements.Lists.ListItems.ParentAccountInAccountItemChecked;

import java.util.Arrays;

public class AccountInAccountLookupViewHolder extends AccountLookupViewHolder<ParentAccountInAccountItemChecked> {

    public AccountInAccountLookupViewHolder(int layoutId, ViewGroup parent, int bindingType) {
        super(layoutId, parent, bindingType);
    }

    @Override
    protected void fillColoredItems() {
        CheckedItemColored[] coloredItems0 = new CheckedItemColored[] {
                new CheckedItemColored("", jobPosition)
        };

        // Only a null jobPosition hides the tag list. An empty string still produces one tag item,
        // which differs from the account-in-contact row.
        view.setColoredItems(jobPosition == null ? null : Arrays.asList(coloredItems0));
    }

    @Override
    protected boolean checkCheckboxOnItemClick() {
        return false;
    }
}
