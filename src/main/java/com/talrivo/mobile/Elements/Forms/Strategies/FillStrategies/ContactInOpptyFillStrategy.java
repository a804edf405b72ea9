/*
 * Applies a single contact-item change to the lead or opportunity being edited, either saving a
 * new contact relation or removing the item's existing one.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.Adapters.Items.ListItem;
import com.talrivo.mobile.DataModels.Relations.ContactInOpptyRelationSaveModel;

/**
 * Contacts in Oppty entity.
 */
public class ContactInOpptyFillStrategy extends LACORelationsFillStrategy {
    @Override
    protected void saveItem(ListItem item) {
        CheckedItem checkedItem = (CheckedItem) item;
        // Saving needs both the add flag and an entity. Any other item has its relation removed
        // from the contact relations.
        if (checkedItem.getShouldAdd() && (checkedItem.getEntity() != null)) {
            new ContactInOpptyRelationSaveModel(getElement().getContext()).saveContactInOpptyRelation((LeadOpportunityBase) fieldData.entityData, (ContactItem) item);
        } else {
            ((LeadOpportunityBase) fieldData.entityData).getContactRelations().remove(((ContactItem) item).getRelation());
        }
    }
}
