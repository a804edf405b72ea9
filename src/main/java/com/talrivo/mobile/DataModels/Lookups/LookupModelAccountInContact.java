/*
 * Saves chosen accounts against the entity being edited, treated as an addressbook contact, by
 * writing one contact-account relation per item through a new ContactInAccountRelationSaveModel.
 */
package com.talrivo.mobile.DataModels.Lookups;

import android.content.Context;

import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.DataModels.Relations.ContactInAccountRelationSaveModel;

public class LookupModelAccountInContact extends LookupModelAccount {
    public LookupModelAccountInContact(Context context) {
        super(context);
    }

    @Override
    public void saveItem(AccountItem item) {
        // getEntityData must return an AddressbookBase, or this cast throws.
        AddressbookBase contact = (AddressbookBase) getEntityData();
        ContactInAccountRelationSaveModel contactInAccountRelationSaveModel = new ContactInAccountRelationSaveModel(getContext());
        contactInAccountRelationSaveModel.saveAccountInContactRelation(contact, item);
    }

}
