/*
 * Sets or clears an Account's parent when the relation element reports a changed item.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.mobile.Adapters.Items.ListItem;
import com.talrivo.mobile.Adapters.Items.ParentAccountItem;

public class ParentAccountFillStrategy extends LACORelationsFillStrategy {

    @Override
    protected void saveItem(ListItem item) {
        ParentAccountItem account = (ParentAccountItem)item;
        // A parent is set together with its relation type only when the item is to be added and
        // carries an entity; any other case clears both.
        if (account.getShouldAdd() && account.getEntity() != null) {
            ((Account)fieldData.entityData).setParentAccount(account.getEntity(), account.getRelationType());
        } else {
            ((Account)fieldData.entityData).setParentAccount( null, null);
        }
    }
}
