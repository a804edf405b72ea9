/*
 * Saves the link between a contact and an account from either side, using the shared flow in
 * RelationSaveModel. saveAccountInContactRelation picks the relation collection from the source
 * entity. saveEntityRelation then validates, creates or removes the relation and calls
 * addAdditionalData, which copies the job position and the primary flag from the item onto the
 * relation.
 */
package com.talrivo.mobile.DataModels.Relations;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.AddressBookItem;
import com.talrivo.mobile.Adapters.Items.EntityRelationItem;

public class ContactInAccountRelationSaveModel extends RelationSaveModel {

    public ContactInAccountRelationSaveModel(Context context) {
        super(context);
    }

    public ContactAccountRelation saveAccountInContactRelation(AddressbookBase entitySource, EntityRelationItem relationItem) {
        // This is an exact class comparison: only a source whose runtime class is Contact uses its
        // account relations, and every other source is cast to Account and uses its contact
        // relations.
        Collection relations = entitySource.getClass().equals(Contact.class) ?  ((Contact)(entitySource)).getAccountRelations() : ((Account)(entitySource)).getContactRelations();
        return (ContactAccountRelation)saveEntityRelation(entitySource, relationItem, relations, ContactAccountRelation.class);
    }

    public ContactAccountRelation createNewContactInAccountRelation(Contact contact, Account account) {
        return saveAccountInContactRelation(contact, new AccountItem(account));
    }

    @Override
    protected boolean isRelationValid(FormEditableEntityRelation relation) {
        ContactAccountRelation contactRelation = (ContactAccountRelation) relation;
        return contactRelation.getAccount() != null;
    }

    @Override
    protected FormEditableEntityRelation addAdditionalData(AbstractEntity entitySource, FormEditableEntityRelation relation, EntityRelationItem relationItem, boolean noUndeletedRelations, boolean isNewRelation) {
        ContactAccountRelation contactRelation = (ContactAccountRelation) relation;
        // The item must be an AddressBookItem, or this cast throws ClassCastException.
        AddressBookItem abItem = (AddressBookItem) relationItem;

        // A null job position leaves any position already on the relation in place rather than
        // clearing it.
        if (abItem.getJobPosition() != null)
            contactRelation.setPosition(abItem.getJobPosition());

        // Force first relationship as primary
        if ((relationItem.isPrimary() || noUndeletedRelations) && !contactRelation.isPrimaryAccount()){
            contactRelation.setAsPrimaryAccount();
        }

        return contactRelation;
    }
}
