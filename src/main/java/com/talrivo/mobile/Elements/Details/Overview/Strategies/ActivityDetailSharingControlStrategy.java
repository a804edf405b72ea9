/*
 * Adapts the entity sharing control for activities: after the parent load, the watcher and
 * attendee lists are replaced by new empty lists, and editing follows the model's sharing-editable
 * flag.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;

import java.util.ArrayList;

public class ActivityDetailSharingControlStrategy<T extends DetailModelBase> extends EntityDetailSharingControlStrategy<T> {

    public ActivityDetailSharingControlStrategy(Context context, T model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

        watchers = new ArrayList<>();
        attendees = new ArrayList<>();
    }

    @Override
    public boolean canEdit() {
        return getModel().isSharingEditable();
    }

}
