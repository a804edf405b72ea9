/*
 * Binds the client lookup to the tab filter stored for the Memo relation. saveFilter loads the
 * FeedTabFilterData and writes it back without changing any field. getSavedIdsFromFilter returns
 * null, so no owner ids are read from or written to this filter.
 */
package com.talrivo.mobile.DataModels.Lookups.Filters;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.profile.tabFilter.FeedTabFilterData;
import com.talrivo.mobile.DataModels.Filters.ITabFilter;

import java.util.List;

public class FeedClientTabFilterLookupModel extends ClientTabFilterLookupModel {
    public FeedClientTabFilterLookupModel(Context context) {
        super(context);
    }

    @Override
    public Class<Memo> getInternalRelationClass() {
        return Memo.class;
    }

    @Override
    public void saveFilter() {
        FeedTabFilterData filterData = getFilter();
        saveFilter(filterData);
    }

    @Override
    public List<String> getSavedIdsFromFilter() {
        return null;
    }

    private FeedTabFilterData getFilter() {
        return (FeedTabFilterData)loadFilter();
    }

    private void saveFilter(FeedTabFilterData filter) {
        super.saveFilter((ITabFilter) filter);
    }
}
