/*
 * Shows at most one card: the parent of the account held by the detail model. loadModelData adds
 * an item only when the account has a parent or its parent is marked unavailable, so an account
 * with neither yields an empty list.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ParentAccountItem;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;

public class ParentAccountRelationCardViewStrategy extends CardViewStrategy<DetailModelBase> {
    private Account account;

    public ParentAccountRelationCardViewStrategy(Context context, DetailModelBase model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        account = (Account) model.getEntityData();
        if (account.getParentAccount() != null || account.isParentAccountUnavailable())
            items.add(createWrapper(account));
    }

    @Override
    protected CheckedItem createWrapper(AbstractEntity entity) {
        Account account = (Account) entity;
        // The item is built from the parent account, the relation type and the unavailable flag,
        // so the parent passed in may be null when only the flag is set.
        return new ParentAccountItem(account.getParentAccount(), account.getParentRelationType(), account.isParentAccountUnavailable());
    }
}
