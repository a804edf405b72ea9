/*
 * Displays an Account in a MultilinePhotoListItem whose content depends on the sort chosen for the
 * list. getBinding uses the bindingType given at construction to pick an AccountSort binding.
 * bindView then copies that binding's photo, primary and secondary text and not-owner marker into
 * the view, plus tags when the binding supports them. A fresh binding object is built on every
 * bind.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.profile.AccountSort;
import com.talrivo.mobile.DataModels.Preview.Sort.Account.AccountSortByClass;
import com.talrivo.mobile.DataModels.Preview.Sort.Account.AccountSortByName;
import com.talrivo.mobile.DataModels.Preview.Sort.Account.AccountSortByOwner;
import com.talrivo.mobile.DataModels.Preview.Sort.Account.AccountSortBySalesUnit;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemWithTags;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem;

public class AccountPreviewViewHolder extends PreviewViewHolder<Account, MultilinePhotoListItem> {
    /**
     * ViewHolder for accounts shown in a MultilinePhotoListItem
     *
     * @param parent
     * @param bindingType
     */
    public AccountPreviewViewHolder(ViewGroup parent, int bindingType) {
        super(new MultilinePhotoListItem(parent.getContext(), null), bindingType);
    }

    @Override
    public void bindView() throws SqliteSyncException
    {
        MultiLinePhotoListItemBinding binding = (MultiLinePhotoListItemBinding) getBinding();
        if (binding == null) return;

        view.fillPhoto(Account.class, binding);

        view.setPrimaryText(binding.getFirstValue());
        view.setSecondaryText(binding.getSecondaryValue());
        view.setNotOwnerVisible(binding.getNotEditableVisibility());

        // setTags is called only for bindings that implement ItemWithTags. Other sorts skip it.
        if (binding instanceof ItemWithTags)
            view.setTags(((ItemWithTags) binding).getTags());
    }

    @Override
    public ItemBinding getBinding() {
        int bindingType = getBindingType();
        // bindingType is compared with each AccountSort value in turn; for example, the Owner
        // value yields an AccountSortByOwner. A value matching none of the four returns null, and
        // bindView then returns without touching the view.
        if (bindingType == AccountSort.Name.getValue())
            return new AccountSortByName(getItem());
        else if (bindingType == AccountSort.Owner.getValue())
            return new AccountSortByOwner(getItem());
        else if (bindingType == AccountSort.SalesUnit.getValue())
            return new AccountSortBySalesUnit(getItem());
        else if (bindingType == AccountSort.Class.getValue())
            return new AccountSortByClass(getItem());
        else
            return null;
    }

}
