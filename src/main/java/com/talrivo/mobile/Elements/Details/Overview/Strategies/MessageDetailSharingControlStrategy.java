/*
 * Sharing-control data for message details. After the base load it fills only the watchers list,
 * so editors and attendees stay unset, and edit permission comes from the model's
 * isSharingEditable flag.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.MessageDetailModel;

public class MessageDetailSharingControlStrategy<T extends DetailModelBase> extends EntityDetailSharingControlStrategy<T> {

    public MessageDetailSharingControlStrategy(Context context, T model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        // The cast throws ClassCastException if the model passed in is any DetailModelBase other
        // than a MessageDetailModel.
        watchers = ((MessageDetailModel)getModel()).getWrappedWatchersForView();
    }

    @Override
    public boolean canEdit() {
        return getModel().isSharingEditable();
    }

}
