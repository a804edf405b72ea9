/*
 * Applies a single account-item change to the contact being edited, either saving the account
 * relation or dropping it, depending on the item's flags.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ListItem;
import com.talrivo.mobile.DataModels.Relations.ContactInAccountRelationSaveModel;

/**
 * Accounts in Contact entity.
 */

public class AccountInContactFillStrategy extends LACORelationsFillStrategy {
    @Override
    protected void saveItem(ListItem item) {
        CheckedItem checkedItem = (CheckedItem) item;
        // Saving needs both the add flag and a non-null entity. An unchecked item, or one without
        // an entity, falls through to removal.
        if (checkedItem.getShouldAdd() && (checkedItem.getEntity() != null)) {
            new ContactInAccountRelationSaveModel(getElement().getContext()).saveAccountInContactRelation((Contact) fieldData.entityData, (AccountItem) item);
        } else {
            ((Contact) fieldData.entityData).getAccountRelations().remove(((AccountItem) item).getRelation());
        }

    }
}
