/*
 * Builds the attendee drop-down for an appointment from the editors wrapped by the detail model,
 * and hands the same model to the attendee fill strategy.
 */
package com.talrivo.mobile.Elements.Lists.Strategies;

import android.content.Context;

import com.talrivo.mobile.DataModels.EntityDetail.AppointmentDetailModel;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.AttendeeFillStrategy;

public class AppointmentRecipientDDStrategy extends DropDownStrategyBase {

    private AppointmentDetailModel model;

    public AppointmentRecipientDDStrategy(Context context, AppointmentDetailModel model) {
        super(context);
        this.model = model;
        // Runs after model is assigned, so the fill strategy receives the model and not null.
        setFillStrategy();
    }

    @Override
    public boolean refreshData() {
        items.clear();
        if (model != null) {
            // Replaces the list reference instead of filling it, and with no model the list stays
            // empty.
            items = model.getWrappedEditors();
        }
        return true;
    }

    @Override
    protected void setFillStrategy() {
        AttendeeFillStrategy strategy = new AttendeeFillStrategy();
        strategy.setModel(model);
        setValueStrategy(strategy);
    }
}
