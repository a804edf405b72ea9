/*
 * Links the lead qualify button to the lead detail model. actionHandler asks the model to run its
 * Qualify_Lead action, and isVisible is true only when the model's entity actions include that
 * action.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.LeadDetailModel;

public class QualifyStrategy extends OverviewElementStrategy<LeadDetailModel> {
    public QualifyStrategy(Context context, LeadDetailModel leadDetailModel) {
        super(context, leadDetailModel);
    }

    public void actionHandler(Context context) {
        getModel().handleAction(DetailModelBase.DomainActions.Qualify_Lead, context);
    }
    public boolean isVisible() { return getModel().getEntityActions().contains(DetailModelBase.DomainActions.Qualify_Lead); }
}
