/*
 * Displays a Contact in a MultilinePhotoListItem according to the list's sort. getBinding maps the
 * constructor's bindingType to a ContactSort binding. bindView copies that binding's photo, two
 * text lines, not-owner marker and secondary text colour into the view, plus tags for bindings
 * that carry them.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.profile.ContactSort;
import com.talrivo.mobile.DataModels.Preview.Sort.Contact.ContactSortByName;
import com.talrivo.mobile.DataModels.Preview.Sort.Contact.ContactSortByOwner;
import com.talrivo.mobile.DataModels.Preview.Sort.Contact.ContactSortBySalesUnit;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemWithTags;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem;

public class ContactPreviewViewHolder extends PreviewViewHolder<Contact, MultilinePhotoListItem> {

    /**
     * ViewHolder for contacts shown in a MultilinePhotoListItem
     *  @param parent
     * @param bindingType
     */
    public ContactPreviewViewHolder(ViewGroup parent, int bindingType) {
        super(new MultilinePhotoListItem(parent.getContext(), null), bindingType);
    }

    @Override
    public void bindView() {
        MultiLinePhotoListItemBinding binding = (MultiLinePhotoListItemBinding) getBinding();
        if (binding == null) return;

        view.fillPhoto(Contact.class, binding);

        view.setPrimaryText(binding.getFirstValue());
        view.setSecondaryText(binding.getSecondaryValue());
        view.setNotOwnerVisible(binding.getNotEditableVisibility());
        // Unlike the account preview, the secondary line's colour is taken from the binding.
        view.setSecondaryTextColor(binding.getSecondaryTextColorRes());

        if (binding instanceof ItemWithTags)
            view.setTags(((ItemWithTags) binding).getTags());
    }

    @Override
    public ItemBinding getBinding() {
        int bindingType = getBindingType();
        // Three ContactSort values are handled: Name, Owner and SalesUnit; for instance, SalesUnit
        // yields ContactSortBySalesUnit. Any other value returns null, and bindView then leaves
        // the row unbound.
        if (bindingType == ContactSort.Name.getValue())
            return new ContactSortByName(getItem());
        else if (bindingType == ContactSort.Owner.getValue())
            return new ContactSortByOwner(getItem());
        else if (bindingType == ContactSort.SalesUnit.getValue())
            return new ContactSortBySalesUnit(getItem());
        else
            return null;
    }

}
