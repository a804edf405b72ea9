/*
 * Contact lookup row for activities that keeps every inherited default, so tapping the row also
 * toggles its checkbox.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.mobile.Elements.Lists.ListItems.ContactInActivityItemChecked;

public class ContactInActivityLookupViewHolder extends ContactLookupViewHolder<ContactInActivityItemChecked> {

    public ContactInActivityLookupViewHolder(int layoutId, ViewGroup parent, int bindingType) {
        super(layoutId, parent, bindingType);
    }

}
