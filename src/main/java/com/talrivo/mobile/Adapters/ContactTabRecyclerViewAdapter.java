/*
 * Grouped preview adapter for contact tab rows. Deletion targets Client for the owner sort and
 * SalesUnit for the sales-unit sort, otherwise null.
 */
package com.talrivo.mobile.Adapters;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.ContactSort;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.ContactTabViewHolder;

public class ContactTabRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter {

    public ContactTabRecyclerViewAdapter() {
        super();
    }

    public ContactTabRecyclerViewAdapter(Boolean isInGroup) {
        super(isInGroup);
    }

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        // Unlike the preview adapter, the holder is built without the binding type.
        return new ContactTabViewHolder(parent);
    }

    @Override
    protected Class<? extends AbstractEntity> deletableEntityClassByBindingType() {
        if (getViewBindingByType() == ContactSort.Owner.getValue()) {
            return Client.class;
        }
        if (getViewBindingByType() == ContactSort.SalesUnit.getValue()) {
            return SalesUnit.class;
        }
        return null;
    }
}
