/*
 * Shared base for account lookups. It fixes the adapter type, the empty-screen artwork and text,
 * and the title resource, and leaves the data model class to subclasses. Subclasses that need a
 * different adapter override getAdapterInternal again.
 */
package com.talrivo.mobile.Fragments.Lookup;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.AccountLookupAdapter;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public abstract class AccountLookupFragment<D extends LookupModelBase> extends LacoLookupFragment<D> {
    @Override
    protected AccountLookupAdapter<? extends DisplayableItem> getAdapterInternal() {
        CommonRecyclerViewAdapter.AdapterCreator<CheckedItem> creator = getCreator();
        return new AccountLookupAdapter<>(getContext(), creator, aeItems);
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_account_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        // The generic empty-list template is formatted with the account word as its single
        // argument, so the template supplies the placeholder that word fills.
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Account));
    }

    @Override
    protected int getTitleResource() {
        return R.string.lng_account_add_button;
    }
}
