/*
 * Lookup for picking a parent account for the account being edited. Candidates come from the
 * account repository's possible parents for that account and the search string, and items are
 * ParentAccountItem wrappers. Saving sets each chosen item as the parent.
 */
package com.talrivo.mobile.DataModels.Lookups;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ParentAccountItem;
import com.talrivo.mobile.Utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class LookupModelParentAccountInAccount extends LookupModelBase {
    public LookupModelParentAccountInAccount(Context context) {
        super(context);
    }

    @Override
    public CheckedItem createItem(DisplayableItem item) {
        return new ParentAccountItem((Account) item);
    }

    private void saveItem(ParentAccountItem item){
        Account parentAccount = (Account) getEntityData();
        // Errors from setParentAccount are logged and swallowed, so the loop in save continues
        // with the next item.
        try {
            parentAccount.setParentAccount(item.getEntity(), item.getRelationType());
        } catch (Exception e) {
            Logger.log(getContext(), e);
        }
    }

    @Override
    public void save(){
        for (CheckedItem item : chosenItemsMap.values()) {
            saveItem((ParentAccountItem) item);
        }
    }

    @Override
    protected List<? extends DisplayableItem> getItemsFromLib(){
        List<? extends DisplayableItem> ret;
        // A failing query is logged and yields an empty list rather than an exception.
        try {
            ret = getEM().getAccountRepository().findPossibleParents((Account) getEntityData()
                    , getActualSearchString()).objects();
        } catch (Exception e) {
            Logger.log(getContext(), e);
            ret = new ArrayList<>();
        }
        return ret;
    }
}
