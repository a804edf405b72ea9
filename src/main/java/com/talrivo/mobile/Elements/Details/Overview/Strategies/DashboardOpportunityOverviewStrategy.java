/*
 * Fills the business overview fields from a dashboard's opportunity report rather than from an
 * addressbook entity, then reuses the parent's percentage calculation. The parent's loadModelData
 * is never called, so every field is set here. The model must be a DashboardPreviewModel for the
 * cast below.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.services.domain.report.data.OpportunityReportOverview;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel;

import java.util.Arrays;
import java.util.Collections;

public class DashboardOpportunityOverviewStrategy extends BusinessOverviewStrategy {

    public DashboardOpportunityOverviewStrategy(Context context, EntityModelBase model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        setWonCount(0);
        setWonPercent(0);
        setOpenCount(0);
        setOpenPercent(0);
        setLostCount(0);
        setLostPercent(0);

        // Counts, percentages and sums are zeroed first, so a missing report leaves them all at
        // zero.
        setOpenSum(0f);
        setWonSum(0f);
        setLostSum(0f);

        DashboardPreviewModel model = (DashboardPreviewModel) getModel();

        OpportunityReportOverview report = model.getOpportunityReportOverview();

        // When there is no report, the opportunity lists are cleared.
        if (report == null) {
            setWonOppties(Collections.emptyList());
            setLostOppties(Collections.emptyList());
            setOpenOppties(Collections.emptyList());
            return;
        }

        // Sums and counts come from the report's totals, and those are what calculate uses. The
        // opportunity arrays taken from the model below do not enter the percentages.
        setOpenSum(report.openUnweightedSum);
        setLostSum(report.lostUnweightedSum);
        setWonSum(report.wonUnweightedSum);

        setWonCount(report.wonOpportunities);
        setLostCount(report.lostOpportunities);
        setOpenCount(report.openOpportunities);

        setWonOppties(Arrays.asList(model.getOpportunityOverviewWonOpporunities()));
        setLostOppties(Arrays.asList(model.getOpportunityOverviewLostOpporunities()));
        setOpenOppties(Arrays.asList(model.getOpportunityOverviewOpenOpporunities()));

        calculate(report.wonUnweightedSum, report.openUnweightedSum, report.lostUnweightedSum, report.wonOpportunities, report.openOpportunities, report.lostOpportunities);
    }
}
