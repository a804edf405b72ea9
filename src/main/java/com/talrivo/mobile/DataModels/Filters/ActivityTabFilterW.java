/*
 * Copies each field of a stored activity tab filter into an ActivityTabFilterData subclass that
 * also implements ITabFilter, so FilterLoader can return it through that interface.
 */
package com.talrivo.mobile.DataModels.Filters;

import com.talrivo.libpipeliner.profile.tabFilter.ActivityTabFilterData;

public class ActivityTabFilterW extends ActivityTabFilterData implements ITabFilter
{
    public ActivityTabFilterW(ActivityTabFilterData model)
    {
        super(model.ignoreOwners, model.ownerIds, model.ignoreActivityTypes, model.activityTypes,
                model.showFinishedActivities, model.showUnassignedActivities, model.showLinkedAccountActivities, model.showLinkedContactActivities);
    }
}
