/*
 * Shows at most one entry for an account's parent, a ParentAccountItem built from the parent, its
 * relation type and the unavailable flag.
 */
package com.talrivo.mobile.Elements.Lists.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.mobile.Adapters.Items.ParentAccountItem;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ParentAccountFillStrategy;

public class ParentAccountDDStrategy extends DropDownStrategyBase {

    public ParentAccountDDStrategy(Context context) {
        super(context);
    }

    @Override
    public boolean refreshData() {
        items.clear();
        // Field data and its entity are used here without a null check.
        Account entityData = (Account) getFieldData().entityData;
        // An item is added when a parent exists or when the parent is marked unavailable. So in
        // the unavailable case an entry appears even though the parent itself may be null.
        if (entityData.getParentAccount() != null
                || entityData.isParentAccountUnavailable()) {
            items.add(new ParentAccountItem(entityData.getParentAccount(), entityData.getParentRelationType(), entityData.isParentAccountUnavailable()));
        }
        return true;
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ParentAccountFillStrategy());
    }

    @Override
    public String getItemName(String defaultName) {
        // Returns null whatever default name is passed in.
        return null;
    }

}
