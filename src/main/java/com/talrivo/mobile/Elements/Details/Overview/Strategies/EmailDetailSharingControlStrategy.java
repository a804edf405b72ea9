/*
 * Adapts the entity sharing control for emails: after the parent load, the watchers come from the
 * email model's view list, and editing follows the model's sharing-editable flag.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.EmailDetailModel;

public class EmailDetailSharingControlStrategy<T extends DetailModelBase> extends EntityDetailSharingControlStrategy<T> {

    public EmailDetailSharingControlStrategy(Context context, T model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

            // The cast requires the model to be an EmailDetailModel, although T only bounds it to
            // DetailModelBase.
            watchers = ((EmailDetailModel)getModel()).getWrappedWatchersForView();

    }

    @Override
    public boolean canEdit() {
        return getModel().isSharingEditable();
    }

}
