/*
 * Gives dashboard lookups a ReportManager fetched lazily from the global service container and
 * cached; dispose drops the cached reference, so the next getReportManager call fetches it again.
 */
package com.talrivo.mobile.DataModels.Lookups;

import android.content.Context;

import com.talrivo.libpipeliner.services.domain.report.ReportManager;
import com.talrivo.mobile.Core.Initializer;

public class DashboardLookupModelBase extends LookupModelBase {
    private ReportManager manager;

    public DashboardLookupModelBase(Context context) {
        super(context);
    }

    protected ReportManager getReportManager() {
        if (manager == null) {
            manager = Initializer.getInstance().getGlobalModel().getServiceContainer().getReportManager();
        }
        return manager;
    }

    public void dispose() {
        manager = null;
    }

}
