/*
 * Feeds the contact relations of a lead or opportunity into the shared relation drop-down, with
 * LeadOpptyContactRelation as the relation class and its own fill strategy.
 */
package com.talrivo.mobile.Elements.Lists.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ContactInOpptyFillStrategy;

public class ContactInOpptyDDStrategy extends RelationDDStrategy {

    public ContactInOpptyDDStrategy(Context context) {
        super(context);
    }

    @Override
    protected com.talrivo.libpipeliner.metadata.Collection<LeadOpptyContactRelation> getRelations() {
        // Assumes entityData is a LeadOpportunityBase, and casts and dereferences it without a
        // null check.
        return ((LeadOpportunityBase) getFieldData().entityData).getContactRelations();
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ContactInOpptyFillStrategy());
    }

    @Override
    protected Class<LeadOpptyContactRelation> getRelationClass() {
        return LeadOpptyContactRelation.class;
    }
}
