/*
 * Wraps a quote as a checkable row whose text is its name, or the raw stored value when there is
 * no entity.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Quote;

public class QuoteItem extends CheckedItem<Quote>{
    public QuoteItem(Quote obj) {
        super(obj);
    }

    @Override
    public String getValue() {
        if( entity != null) {
            return getEntity().getName();
        }
        return value;
    }
}
