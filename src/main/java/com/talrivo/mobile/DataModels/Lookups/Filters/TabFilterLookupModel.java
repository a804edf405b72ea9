/*
 * Loads and stores the tab filter through FilterLoader, keyed by curEntity together with the
 * relation class each subclass returns. Because of this, load and save in one subclass address the
 * same filter.
 */
package com.talrivo.mobile.DataModels.Lookups.Filters;

import android.content.Context;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.Filters.FilterLoader;
import com.talrivo.mobile.DataModels.Filters.ITabFilter;

public abstract class TabFilterLookupModel extends FilterLookupModel {
    public TabFilterLookupModel(Context context) {
        super(context);
    }

    protected ITabFilter loadFilter() {
        return FilterLoader.getTabFilter(curEntity, getInternalRelationClass());
    }

    protected void saveFilter(ITabFilter filter) {
        FilterLoader.setFilter(curEntity, getInternalRelationClass(), filter);
    }

    public abstract Class<? extends AbstractEntity> getInternalRelationClass();
}
