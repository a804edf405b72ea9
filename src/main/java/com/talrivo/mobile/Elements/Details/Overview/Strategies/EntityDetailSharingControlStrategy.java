/*
 * Base for sharing-control overview data. It exposes the model's visibility level and three person
 * lists for watchers, editors and attendees. This class never fills the lists, so they stay null
 * unless a subclass assigns them in its loadModelData, and canEdit returns true unless overridden.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

import java.util.List;

public class EntityDetailSharingControlStrategy<T extends EntityModelBase> extends OverviewElementStrategy<T> {

    /**
     * Protected so subclasses can assign these lists during their own load.
     */
    protected List<CheckedItemWithPhoto> watchers;
    protected List<CheckedItemWithPhoto> editors;
    protected List<CheckedItemWithPhoto> attendees;

    public EntityDetailSharingControlStrategy(Context context, T model) {
        super(context, model);
    }

    public ShareModeEnum getVisibilityLevel() {
        return getModel().getVisibilityLevel();
    }

    public boolean canEdit() {
        return true;
    }

    public List<CheckedItemWithPhoto> getAttendees() {
        return attendees;
    }

    public List<CheckedItemWithPhoto> getEditors() {
        return editors;
    }

    public List<CheckedItemWithPhoto> getWatchers() {
        return watchers;
    }

}
