/*
 * Grouped preview adapter for contact rows, whose constructors pass the group and importance flags
 * to the parent. It also tells the parent which entity type a row deletion targets, based on the
 * current binding type: Client when sorted by owner, SalesUnit when sorted by sales unit,
 * otherwise null.
 */
package com.talrivo.mobile.Adapters;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.ContactSort;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.ContactPreviewViewHolder;

public class ContactPreviewRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter {

    public ContactPreviewRecyclerViewAdapter() {
        super();
    }

    public ContactPreviewRecyclerViewAdapter(Boolean isInGroup) {
        super(isInGroup);
    }

    public ContactPreviewRecyclerViewAdapter(Boolean isInGroup, Boolean isImportant) {
        super(isInGroup, isImportant);
    }

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        return new ContactPreviewViewHolder(parent, getViewBindingByType());
    }

    @Override
    protected Class<? extends AbstractEntity> deletableEntityClassByBindingType() {
        // Binding types other than these two return null.
        if (getViewBindingByType() == ContactSort.Owner.getValue()) {
            return Client.class;
        }
        if (getViewBindingByType() == ContactSort.SalesUnit.getValue()) {
            return SalesUnit.class;
        }
        return null;
    }
}
