/*
 * Wraps a lead process as a checkable list row whose text is the process name, or the inherited
 * fallback value when there is no entity.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.LeadProcess;

public class LeadProcessItem extends CheckedItem<LeadProcess>{
    public LeadProcessItem(LeadProcess obj) {
        super(obj);
    }

    @Override
    public String getValue() {
        if (getEntity() != null) {
            return getEntity().getName();
        }
        return super.getValue();
    }
}
