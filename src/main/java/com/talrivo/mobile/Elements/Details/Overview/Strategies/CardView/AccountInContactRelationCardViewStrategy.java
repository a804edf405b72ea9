/*
 * Supplies the card items for the account relations of a contact. The inherited loadModelData asks
 * getRelations for the contact's account relations, turns each one into an AccountItem through
 * createWrapper, and then sorts the list.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

public class AccountInContactRelationCardViewStrategy extends EntityRelationCardViewStrategy<Contact, ContactAccountRelation> {
    public AccountInContactRelationCardViewStrategy(Context context, EntityModelBase model) {
        super(context, model);
    }

    @Override
    protected Collection<ContactAccountRelation> getRelations() {
        return getSourceEntity().getAccountRelations();
    }

    @Override
    protected CheckedItem createWrapper(AbstractEntity entity) {
        // This cast holds because loadModelData only passes entries from getRelations here; any
        // other entity type would throw ClassCastException.
        return new AccountItem((ContactAccountRelation)entity);
    }
}
