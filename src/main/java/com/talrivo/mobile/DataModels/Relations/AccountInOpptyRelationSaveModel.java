/*
 * Links an account to a lead or opportunity by running the shared save flow in RelationSaveModel
 * over the opportunity's account relations. saveAccountInOpptyRelation hands the item and that
 * collection to saveEntityRelation, which calls back into isRelationValid and then
 * addAdditionalData. createNewAccountInOpptyRelation wraps a bare Account in an AccountItem first.
 */
package com.talrivo.mobile.DataModels.Relations;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.EntityRelationItem;

public class AccountInOpptyRelationSaveModel extends RelationSaveModel {

    public AccountInOpptyRelationSaveModel(Context context) {
        super(context);
    }

    public FormEditableEntityRelation saveAccountInOpptyRelation(LeadOpportunityBase opportunity, AccountItem accountItem) {
        return saveEntityRelation(opportunity, accountItem, opportunity.getAccountRelations(), LeadOpptyAccountRelation.class);
    }

    public FormEditableEntityRelation createNewAccountInOpptyRelation(Account account, LeadOpportunityBase opportunity) {
        return saveAccountInOpptyRelation(opportunity, new AccountItem(account));
    }

    @Override
    protected boolean isRelationValid(FormEditableEntityRelation relation) {
        LeadOpptyAccountRelation oppRelation = (LeadOpptyAccountRelation) relation;
        // A relation with no account counts as invalid, so saveEntityRelation discards it and
        // creates a new one instead of reusing it.
        return oppRelation.getAccount() != null;
    }

    @Override
    protected FormEditableEntityRelation addAdditionalData(AbstractEntity opportunity, FormEditableEntityRelation relation, EntityRelationItem relationItem, boolean noUndeletedRelations, boolean isNewRelation)
    {
        LeadOpptyAccountRelation oppRelation = (LeadOpptyAccountRelation) relation;

        // Force first relationship as primary
        if ((relationItem.isPrimary() || noUndeletedRelations) && !oppRelation.isPrimaryAccount()){
            // The primary flag is only ever set here, never cleared, so an item not marked primary
            // leaves an existing primary relation as it is.
            oppRelation.setAsPrimaryAccount();
        }

        return (LeadOpptyAccountRelation) relation;
    }
}
