/*
 * Fills a text-with-ranking element for a lead with its ranking and its time in queue, turned into
 * text by string concatenation.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.mobile.DataModels.EntityDetail.LeadDetailModel;

public class DaysInQueueWithRankingStrategy extends TextValueWithRankingStrategy<LeadDetailModel> {


    public DaysInQueueWithRankingStrategy(Context context, LeadDetailModel model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

        // The cast assumes the entity data is a non-null Lead.
        Lead lead = (Lead) getModel().getEntityData();

        setRankingValue(lead.getRanking());
        setTextValue("" + lead.getTimeInQueue());
    }
}
