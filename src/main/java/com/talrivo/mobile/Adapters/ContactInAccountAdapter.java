/*
 * Lookup list adapter for contacts inside an account, using the checked contact-in-account row
 * layout. For each row it reads the item's job position from changedItemsMap, keyed by the item
 * id's uuid. When the map has no entry, the holder gets null instead.
 */
package com.talrivo.mobile.Adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.ContactInAccountViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.R;

import java.util.List;

public class ContactInAccountAdapter<Y extends DisplayableItem> extends LacoLookupRecyclerViewAdapter<Y> {

    public ContactInAccountAdapter(Context context, CommonRecyclerViewAdapter.AdapterCreator adapterCreator, List<Y> items) {
        super(context, adapterCreator, items);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ContactInAccountViewHolder(R.layout.element_contact_in_account_item_checked_view, parent, viewType);
    }

    @Override
    protected void setAdditionalInfo(DisplayableItem data, PreviewViewHolder holder) {
        // The cast expects every value stored under this uuid to be a ContactItem.
        ContactItem contactItem = (ContactItem) changedItemsMap.get(data.getId().uuid);
        ContactInAccountViewHolder contactInAccountViewHolder = (ContactInAccountViewHolder)holder;
        // The setter is called even without an entry, so a reused holder is reset rather than
        // keeping an earlier row's job position.
        contactInAccountViewHolder.setJobPosition(contactItem == null ? null : contactItem.getJobPosition());
    }
}
