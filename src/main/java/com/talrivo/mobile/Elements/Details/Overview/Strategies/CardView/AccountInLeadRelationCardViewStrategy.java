/*
 * Supplies the card items for the account relations of a lead. The inherited loadModelData reads
 * getAccountRelations from the detail model's entity, viewed as a LeadOpportunityBase, wraps each
 * relation as an AccountItem and sorts the result.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView;

import android.content.Context;

import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

public class AccountInLeadRelationCardViewStrategy extends EntityRelationCardViewStrategy<LeadOpportunityBase, LeadOpptyAccountRelation> {
    public AccountInLeadRelationCardViewStrategy(Context context, EntityModelBase model) {
        super(context, model);
    }

    @Override
    protected Collection<LeadOpptyAccountRelation> getRelations() {
        // getSourceEntity casts the model's entity without a check, so a model whose entity is not
        // a LeadOpportunityBase fails here with ClassCastException.
        return getSourceEntity().getAccountRelations();
    }

    @Override
    protected CheckedItem createWrapper(AbstractEntity entity) {
        return new AccountItem((LeadOpptyAccountRelation)entity);
    }
}
