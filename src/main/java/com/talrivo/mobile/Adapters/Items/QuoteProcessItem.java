/*
 * Wraps a quote process as a checkable row whose text is its name, or the inherited fallback value
 * when there is no entity.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.QuoteProcess;

public class QuoteProcessItem extends CheckedItem<QuoteProcess>{
    public QuoteProcessItem(QuoteProcess obj) {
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
