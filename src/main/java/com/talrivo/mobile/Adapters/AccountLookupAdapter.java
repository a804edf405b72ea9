/*
 * Base account lookup adapter: it keeps the source list and selection handling of
 * LacoLookupRecyclerViewAdapter and only supplies the account row holder and layout, which
 * subclasses replace.
 */
package com.talrivo.mobile.Adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ViewHolders.AccountInActivityLookupViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.R;

import java.util.List;

public class AccountLookupAdapter<Y extends DisplayableItem> extends LacoLookupRecyclerViewAdapter<Y> {
    public AccountLookupAdapter(Context context, CommonRecyclerViewAdapter.AdapterCreator creator, List<Y> source) {
        super(context, creator, source);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The subclasses override this to use their own layouts and holders.
        return new AccountInActivityLookupViewHolder(R.layout.element_account_in_oppty_item_checked_view, parent, viewType);
    }

}
