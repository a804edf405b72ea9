/*
 * Feeds the account relations of a lead or opportunity into the shared relation drop-down.
 * LeadOpptyAccountRelation is named as the relation class, and the matching fill strategy is
 * attached.
 */
package com.talrivo.mobile.Elements.Lists.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.AccountInOpptyFillStrategy;
import com.talrivo.mobile.Utils.Logger;

public class AccountInOpptyDDStrategy extends RelationDDStrategy {

    public AccountInOpptyDDStrategy(Context context) {
        super(context);
    }

    @Override
    protected com.talrivo.libpipeliner.metadata.Collection<LeadOpptyAccountRelation> getRelations() {
        LeadOpportunityBase entityData = (LeadOpportunityBase) getFieldData().entityData;
        // A missing entity is logged instead of thrown. The method then returns null, so
        // RelationDDStrategy.refreshData passes null relations on to
        // RelationSaveModel.getAllItems.
        if (entityData == null){
            Logger.log(null, new Exception("AccountInOpptyDDStrategy > entityData is null"));
            return null;
        }
        return entityData.getAccountRelations();
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new AccountInOpptyFillStrategy());
    }

    @Override
    protected Class<LeadOpptyAccountRelation> getRelationClass() {
        return LeadOpptyAccountRelation.class;
    }
}
