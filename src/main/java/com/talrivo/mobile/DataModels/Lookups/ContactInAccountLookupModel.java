/*
 * Lookup for choosing contacts to link to an account. Listing is limited to editable items and the
 * base sorting is turned off. Saving writes one contact-account relation per chosen item before
 * the base save runs.
 */
package com.talrivo.mobile.DataModels.Lookups;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.Adapters.Items.EntityRelationItem;
import com.talrivo.mobile.DataModels.Relations.ContactInAccountRelationSaveModel;

import java.util.Comparator;

public class ContactInAccountLookupModel extends LookupModelBase {

    public ContactInAccountLookupModel(Context context) {
        super(context);
    }

    @Override
    protected boolean getEditableItemsOnly() {
        return true;
    }

    @Override
    protected Comparator<CheckedItem> getComparator() {
        // Returning null makes getItems keep the order in which the items were loaded.
        return null;
    }

    @Override
    public void save() {
        if (getEntityId() == null && relationEntityClass == null) {
            return;
        }

        ContactInAccountRelationSaveModel contactInAccountRelationSaveModel = new ContactInAccountRelationSaveModel(getContext());

        for (CheckedItem item : chosenItemsMap.values()) {
            contactInAccountRelationSaveModel.saveAccountInContactRelation((Account) getEntityData(), (EntityRelationItem) item);
        }

        super.save();
    }

    /**
     * getItems calls this only for ids present in changedItemsMap, so changedItem is non-null; it
     * copies the edited job position onto the newly built item.
     */
    protected CheckedItem setAdditionalDataToNewItem(CheckedItem item) {
        ContactItem contactItem = (ContactItem) item;
        ContactItem changedItem = (ContactItem) changedItemsMap.get(contactItem.getId());
        contactItem.setJobPosition(changedItem.getJobPosition());
        return contactItem;
    }
}
