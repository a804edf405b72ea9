/*
 * A group label with its entities as an array and their count.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public interface GroupedItems<T extends AbstractEntity> {
    String getGroup();
    T[] getItems();
    int getItemsCount();
}
