/*
 * Account lookup opened from an opportunity. It binds the lookup to LookupModelAccountInOppty and
 * builds a plain AccountLookupAdapter, while clicks and checking keep the inherited behaviour.
 */
package com.talrivo.mobile.Fragments.Lookup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.AccountLookupAdapter;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Lookups.LookupModelAccountInOppty;

public class AccountInOpptyFastLookupFragment extends AccountLookupFragment<LookupModelAccountInOppty> {
    @Override
    protected AccountLookupAdapter<? extends DisplayableItem> getAdapterInternal() {
        CommonRecyclerViewAdapter.AdapterCreator<CheckedItem> creator = getCreator();
        // The adapter is created over whatever aeItems holds at this moment.
        return new AccountLookupAdapter<>(getContext(), creator, aeItems);
    }

    @Override
    protected Class<LookupModelAccountInOppty> getModelClass() {
        return LookupModelAccountInOppty.class;
    }
}
