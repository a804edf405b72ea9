/*
 * Lets the user choose which pipelines the dashboard report covers. The list is every pipeline of
 * the current space, and the items that start checked are those in the overview list for the
 * stored report filter. Saving writes the checked ids back into that filter.
 */
package com.talrivo.mobile.DataModels.Lookups;

import android.content.Context;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.services.domain.report.ReportFilter;
import com.talrivo.libpipeliner.services.domain.report.data.PipelineListItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PipelineDashboardLookupModel extends DashboardLookupModelBase {

    public PipelineDashboardLookupModel(Context context) {
        super(context);
    }

    @Override
    protected List<CheckedItem> getItemsToCheck() {
        List<CheckedItem> ret = new ArrayList<>();
        // Each call loads the stored filter anew, so the initial checks follow whatever filter is
        // currently stored.
        ReportFilter currentFilter = getReportManager().loadFilter();
        for (PipelineListItem item : getReportManager().getPipelineOverviewList(currentFilter)) {
            ret.add(createItem(item.pipeline));
        }
        return ret;
    }

    @Override
    protected List<? extends DisplayableItem> getItemsFromLib() {
        Pipeline[] array = getGm().getSpace().getPipelineList();
        return Arrays.asList(array);
    }

    @Override
    public void save() {
        ReportFilter currentFilter = getReportManager().loadFilter();

        // Only ids whose items are checked are stored; the other filter fields keep their loaded
        // values.
        currentFilter.pipelineIds = getCheckedItemsIdsAsUUID();
        getReportManager().storeFilter(currentFilter);
    }

}
