/*
 * Supplies the account relations of the contact being edited to the shared relation drop-down,
 * together with the relation class and the fill strategy to use for them.
 */
package com.talrivo.mobile.Elements.Lists.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.AccountInContactFillStrategy;

public class AccountInContactDDStrategy extends RelationDDStrategy {

    public AccountInContactDDStrategy(Context context) {
        super(context);
    }

    @Override
    protected com.talrivo.libpipeliner.metadata.Collection<ContactAccountRelation> getRelations() {
        // Assumes the form's entity is a Contact, so any other entity type throws
        // ClassCastException here.
        return ((Contact) getFieldData().entityData).getAccountRelations();
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new AccountInContactFillStrategy());
    }

    @Override
    protected Class<ContactAccountRelation> getRelationClass() {
        return ContactAccountRelation.class;
    }
}
