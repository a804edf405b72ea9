/*
 * Extracts an opportunity's value in both base and foreign currency, each with a matching symbol,
 * for a value overview element.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.metadata.composite.ForeignCurrencyValue;
import com.talrivo.mobile.DataModels.EntityDetail.OpptyDetailModel;
import com.talrivo.mobile.Utils.Logger;

public class OpportunityValueStrategy extends OverviewElementStrategy<OpptyDetailModel> {

    private String baseCurrencySymbol;
    /**
     * A boxed Double, so an absent value can stay null.
     */
    private Double baseCurrencyValue;

    private String foreignCurrencySymbol;
    private Double foreignCurrencyValue;

    public OpportunityValueStrategy(Context context, OpptyDetailModel opptyModel) {
        super(context, opptyModel);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

        Opportunity oppty = (Opportunity) getModel().getEntityData();
        ForeignCurrencyValue val = oppty.getOpportunityValue();
        // With no value object the load stops early and leaves all four fields null, so the view
        // must handle null symbols and values.
        if(val == null) return;
        baseCurrencySymbol = getModel().getGm().getBaseCurrency().getSymbol();
        baseCurrencyValue = val.baseCurrencyValue;
        foreignCurrencyValue = val.foreignCurrencyValue;
        // If the opportunity has no foreign currency, the base symbol stands in for the foreign
        // one. The exception is only logged, not thrown, so loading still completes.
        if (oppty.getForeignCurrency() == null) {
            foreignCurrencySymbol = getModel().getGm().getBaseCurrency().getSymbol();
            Logger.log(getContext(), new Exception("OpptyValueStrategy ForeignCurrencyValue is null."));
        } else {
            foreignCurrencySymbol = oppty.getForeignCurrency().getSymbol();
        }
    }


    public String getBaseCurrencySymbol() {
        return baseCurrencySymbol;
    }

    public Double getBaseCurrencyValue() {
        return baseCurrencyValue;
    }

    public String getForeignCurrencySymbol() {
        return foreignCurrencySymbol;
    }

    public Double getForeignCurrencyValue() {
        return foreignCurrencyValue;
    }

}
