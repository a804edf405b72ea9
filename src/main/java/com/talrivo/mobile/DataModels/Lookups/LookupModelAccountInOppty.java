/*
 * Saves each chosen account as related to the lead or opportunity being edited, creating a fresh
 * AccountInOpptyRelationSaveModel for each item.
 */
package com.talrivo.mobile.DataModels.Lookups;

import android.content.Context;

import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.DataModels.Relations.AccountInOpptyRelationSaveModel;

public class LookupModelAccountInOppty extends LookupModelAccount {
    public LookupModelAccountInOppty(Context context) {
        super(context);
    }

    @Override
    public void saveItem(AccountItem item) {
        // The cast requires the edited entity to be a LeadOpportunityBase; anything else throws
        // ClassCastException.
        LeadOpportunityBase entity = (LeadOpportunityBase) getEntityData();
        AccountInOpptyRelationSaveModel m = new AccountInOpptyRelationSaveModel(getContext());
        m.saveAccountInOpptyRelation(entity, item);
    }
}
