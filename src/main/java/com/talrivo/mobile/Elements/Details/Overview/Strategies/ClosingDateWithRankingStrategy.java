/*
 * Fills a text-with-ranking element for an opportunity with its ranking value and its closing date
 * as text.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;
import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.DataModels.EntityDetail.OpptyDetailModel;
import com.talrivo.mobile.Utils.Utility;

public class ClosingDateWithRankingStrategy extends TextValueWithRankingStrategy<OpptyDetailModel> {

    public ClosingDateWithRankingStrategy(Context context, OpptyDetailModel model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

        // Assumes the entity data is a non-null Opportunity. An empty or null date text becomes an
        // empty string, so setTextValue never receives null.
        Opportunity opportunity = (Opportunity) getModel().getEntityData();
        setRankingValue(opportunity.getRanking());

        String textValue = Utility.getOpptyClosingDate(opportunity);
        if (TextUtils.isEmpty(textValue)) {
            textValue = "";
        }

        setTextValue(textValue);

    }
}
