/*
 * Applies a single account-item change to the lead or opportunity being edited, either saving a
 * new account relation or removing the item's existing one.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ListItem;
import com.talrivo.mobile.DataModels.Relations.AccountInOpptyRelationSaveModel;

public class AccountInOpptyFillStrategy extends LACORelationsFillStrategy {
    @Override
    protected void saveItem(ListItem item) {
        CheckedItem checkedItem = (CheckedItem) item;
        // Saving needs both the add flag and an entity. Any other item has its relation removed
        // from the account relations, so the item must be an AccountItem for either cast to
        // succeed.
        if (checkedItem.getShouldAdd() && (checkedItem.getEntity() != null)) {
            new AccountInOpptyRelationSaveModel(getElement().getContext()).saveAccountInOpptyRelation((LeadOpportunityBase) fieldData.entityData, (AccountItem) item);
        } else {
            ((LeadOpportunityBase) fieldData.entityData).getAccountRelations().remove(((AccountItem) item).getRelation());
        }
    }
}
