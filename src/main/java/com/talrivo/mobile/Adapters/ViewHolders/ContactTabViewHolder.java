/*
 * Shows a contact-account relation in a MultilinePhotoListItem. The constructor passes -1 as
 * bindingType because getBinding ignores it and always wraps the item in an
 * AccountContactRelationBinding. bindView fills the photo, texts, owner marker and tags from that
 * binding.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.mobile.DataModels.EntityDetail.Contact.AccountContactRelationBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemWithTags;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem;

public class ContactTabViewHolder extends PreviewViewHolder<ContactAccountRelation, MultilinePhotoListItem> {
    /**
     * ViewHolder for contact-account relations shown in a MultilinePhotoListItem
     *
     * @param parent
     */
    public ContactTabViewHolder(ViewGroup parent) {
        super(new MultilinePhotoListItem(parent.getContext(), null), -1);
    }

    @Override
    public void bindView() {
        // The cast needs AccountContactRelationBinding to implement MultiLinePhotoListItemBinding,
        // or binding fails with a ClassCastException.
        MultiLinePhotoListItemBinding binding = (MultiLinePhotoListItemBinding) getBinding();
        if (binding == null) return;

        // The photo is drawn as a Contact even though the item is a relation.
        view.fillPhoto(Contact.class, binding);
        view.setPrimaryText(binding.getFirstValue());
        view.setSecondaryText(binding.getSecondaryValue());
        view.setNotOwnerVisible(binding.getNotEditableVisibility());

        if (binding instanceof ItemWithTags)
            view.setTags(((ItemWithTags) binding).getTags());
    }

    @Override
    public ItemBinding getBinding() {
        return new AccountContactRelationBinding(getItem());
    }
}
