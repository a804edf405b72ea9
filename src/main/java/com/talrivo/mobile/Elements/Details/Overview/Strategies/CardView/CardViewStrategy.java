/*
 * Base for overview cards that show a list of CheckedItem rows. loadModelData replaces items with
 * a fresh empty list. Subclasses then fill it through createWrapper and may call sortCardItems,
 * which orders it with the comparator from getComparator.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView;

import android.content.Context;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementStrategy;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class CardViewStrategy<T extends EntityModelBase> extends OverviewElementStrategy<T> {
    /**
     * Package-private, so subclasses in this package fill it directly. It is null until
     * loadModelData first runs, and getItems returns this same list object.
     */
    List<CheckedItem> items;

    public CardViewStrategy(Context context, T model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        items = new ArrayList<>();
    }

    protected void sortCardItems() {
        Collections.sort(items, getComparator());
    }

    protected Comparator<CheckedItem> getComparator() {
        return ComparatorUtility.getCheckedItemComparator();
    }

    protected abstract CheckedItem createWrapper(AbstractEntity relation);

    public List<CheckedItem> getItems() {
        return items;
    }
}
