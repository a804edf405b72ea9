/*
 * Lookup list adapter for contacts in an activity. It keeps the parent's data handling and only
 * changes the row holder.
 */
package com.talrivo.mobile.Adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.ContactInActivityLookupViewHolder;
import com.talrivo.mobile.R;

import java.util.List;

public class ContactInActivityLookupAdapter<Y extends DisplayableItem> extends LacoLookupRecyclerViewAdapter<Y> {

    public ContactInActivityLookupAdapter(Context context, CommonRecyclerViewAdapter.AdapterCreator adapterCreator, List<Y> items) {
        super(context, adapterCreator, items);
    }

    /**
     * Every view type gets the same holder and layout, and viewType is handed to the holder
     * unchanged.
     */
    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ContactInActivityLookupViewHolder(R.layout.element_contact_in_activity_item_checked_view, parent, viewType);
    }

}
