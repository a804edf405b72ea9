/*
 * Supplies the card items for the contacts related to a lead or opportunity. The inherited
 * loadModelData takes getContactRelations from the model's entity as a LeadOpportunityBase, wraps
 * each relation as a ContactItem and sorts the items.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView;

import android.content.Context;

import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

public class ContactInLeadOpptyRelationCardViewStrategy extends EntityRelationCardViewStrategy<LeadOpportunityBase, LeadOpptyContactRelation> {
    public ContactInLeadOpptyRelationCardViewStrategy(Context context, EntityModelBase model) {
        super(context, model);
    }

    @Override
    protected Collection<LeadOpptyContactRelation> getRelations() {
        return getSourceEntity().getContactRelations();
    }

    @Override
    protected CheckedItem createWrapper(AbstractEntity entity) {
        // Receives only the entries getRelations returned, so the cast to LeadOpptyContactRelation
        // holds on that path.
        return new ContactItem((LeadOpptyContactRelation)entity);
    }
}
