/*
 * Lookup for choosing accounts whose save hands each chosen item to saveItem, a no-op here that
 * subclasses override to write the relation they need.
 */
package com.talrivo.mobile.DataModels.Lookups;

import android.content.Context;

import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;

public class LookupModelAccount extends LookupModelBase {

    public LookupModelAccount(Context context) {
        super(context);
    }

    @Override
    public void save() {
        for (CheckedItem item : chosenItemsMap.values()) {
            saveItem((AccountItem) item);
        }
    }

    protected void saveItem(AccountItem item) { }

}
