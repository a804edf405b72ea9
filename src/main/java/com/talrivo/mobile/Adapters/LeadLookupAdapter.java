/*
 * Lookup list adapter for lead items that builds every row as a LeadViewHolder from the checked
 * lead layout, passing the context, creator and item list straight to
 * LacoLookupRecyclerViewAdapter.
 */
package com.talrivo.mobile.Adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.LeadViewHolder;
import com.talrivo.mobile.R;

import java.util.List;

public class LeadLookupAdapter<Y extends DisplayableItem> extends LacoLookupRecyclerViewAdapter<Y>
{
    public LeadLookupAdapter(Context context, CommonRecyclerViewAdapter.AdapterCreator cm, List<Y> items) {
        super(context, cm, items);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int tabPosition) {
        // The row position is handed to the holder along with the layout and parent.
        return new LeadViewHolder(R.layout.element_lead_in_activity_item_checked_view, parent, tabPosition);
    }
}
