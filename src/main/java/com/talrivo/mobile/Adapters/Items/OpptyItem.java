/*
 * Wraps an opportunity or lead as a checkable row whose text is its name, or the raw stored value
 * when there is no entity.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;

public class OpptyItem extends CheckedItem<LeadOpportunityBase>{
    public OpptyItem(LeadOpportunityBase obj) {
        super(obj);
    }

    @Override
    public String getValue() {
        if (entity != null) {
            return getEntity().getName();
        }
        return value;
    }
}
