/*
 * Contact lookup row for opportunities. It keeps the inherited coloured items but reports a row
 * tap only as an item click, without toggling the checkbox.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.mobile.Elements.Lists.ListItems.ContactInOpptyItemChecked;

public class ContactInOpptyViewHolder extends ContactLookupViewHolder<ContactInOpptyItemChecked> {

    public ContactInOpptyViewHolder(int layoutId, ViewGroup parent, int bindingType) {
        super(layoutId, parent, bindingType);
    }

    @Override
    protected boolean checkCheckboxOnItemClick() {
        return false;
    }

}
