/*
 * Dashboard filter element for the reporting period: after the base filter load it calls
 * loadPeriods on the shared filter base.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel;

public class DashboardPeriodStrategy extends DashboardReportFilterStrategy {

    public DashboardPeriodStrategy(Context context, DashboardPreviewModel model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        loadPeriods();
    }
}
