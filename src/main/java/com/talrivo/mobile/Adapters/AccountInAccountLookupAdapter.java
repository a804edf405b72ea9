/*
 * Account lookup rows for choosing accounts related to an account. Each row shows the relation
 * name of its pending change, taken from changedItemsMap.
 */
package com.talrivo.mobile.Adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.ParentAccountItem;
import com.talrivo.mobile.Adapters.ViewHolders.AccountInAccountLookupViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.R;

import java.util.List;

public class AccountInAccountLookupAdapter<Y extends DisplayableItem> extends AccountLookupAdapter<Y> {
    public AccountInAccountLookupAdapter(Context context, CommonRecyclerViewAdapter.AdapterCreator creator, List<Y> source) {
        super(context, creator, source);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent-account row layout instead of the base account lookup layout.
        return new AccountInAccountLookupViewHolder(R.layout.element_parent_account_in_account_item_checked_view, parent, viewType);
    }

    @Override
    protected void setAdditionalInfo(DisplayableItem data, PreviewViewHolder preview) {
        // changedItemsMap is keyed by the row id's uuid, and its entries are expected to be
        // ParentAccountItem. A row with no pending change passes null, which clears the shown
        // relation.
        ParentAccountItem item = (ParentAccountItem) changedItemsMap.get(data.getId().uuid);
        ((AccountInAccountLookupViewHolder) preview).setJobPosition(item == null ? null : item.getRelationType().getRelationName());
    }
}
