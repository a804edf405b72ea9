/*
 * Shared base for owner lookups on tab filters: every candidate is cast to Client and wrapped as a
 * ClientItem, and the client-owner comparator from ComparatorUtility is supplied for ordering.
 * Subclasses give the relation class and how owner ids are read and stored.
 */
package com.talrivo.mobile.DataModels.Lookups.Filters;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.Comparator;

public abstract class ClientTabFilterLookupModel extends TabFilterLookupModel {
    public ClientTabFilterLookupModel(Context context) {
        super(context);
    }

    @Override
    public CheckedItem createItem(DisplayableItem item) {
        return new ClientItem((Client)item);
    }

    @Override
    protected Comparator<CheckedItem> getComparator() {
        return ComparatorUtility.getClientOwnerItemComparator();
    }
}
