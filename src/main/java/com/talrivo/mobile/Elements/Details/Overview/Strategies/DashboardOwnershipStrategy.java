/*
 * Dashboard filter element for ownership: after the base filter load it loads the clients, then
 * the sales units.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel;

public class DashboardOwnershipStrategy extends DashboardReportFilterStrategy {

    public DashboardOwnershipStrategy(Context context, DashboardPreviewModel model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        loadClients();
        loadSalesUnits();
    }
}
