/*
 * Sharing-control data that fills watchers and editors from the detail model's wrapped lists after
 * the base load and leaves attendees unset. Edit permission comes from the model's
 * isSharingEditable flag instead of the base default of true.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;

public class LACOTDetailSharingControlStrategy<T extends DetailModelBase> extends EntityDetailSharingControlStrategy<T> {

    public LACOTDetailSharingControlStrategy(Context context, T model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        watchers = getModel().getWrappedWatchers();
        editors = getModel().getWrappedEditors();
    }

    @Override
    public boolean canEdit() {
        return getModel().isSharingEditable();
    }

}
