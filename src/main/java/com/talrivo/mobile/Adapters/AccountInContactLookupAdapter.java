/*
 * Account lookup rows used from a contact. Each row shows the job position from the pending
 * AddressBookItem change recorded for it in changedItemsMap.
 */
package com.talrivo.mobile.Adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.AddressBookItem;
import com.talrivo.mobile.Adapters.ViewHolders.AccountInContactLookupViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.R;

import java.util.List;

public class AccountInContactLookupAdapter<Y extends DisplayableItem> extends AccountLookupAdapter<Y> {

    public AccountInContactLookupAdapter(Context context, CommonRecyclerViewAdapter.AdapterCreator creator, List<Y> source) {
        super(context, creator, source);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Uses the account-in-contact row layout, whose holder exposes setJobPosition.
        return new AccountInContactLookupViewHolder(R.layout.element_account_in_contact_item_checked_view, parent, viewType);
    }

    @Override
    protected void setAdditionalInfo(DisplayableItem data, PreviewViewHolder preview) {
        // The lookup uses the row id's uuid, and entries are expected to be AddressBookItem. A row
        // without a pending change gets null, which clears the job position.
        AddressBookItem item = (AddressBookItem) changedItemsMap.get(data.getId().uuid);
        ((AccountInContactLookupViewHolder) preview).setJobPosition(item == null ? null : item.getJobPosition());
    }
}
