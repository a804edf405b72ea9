/*
 * Queries the activities linked to the model's current entity, filtered by the stored activity tab
 * filter and the model's search string.
 */
package com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups;

import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.profile.tabFilter.ActivityTabFilterData;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.Filters.FilterLoader;

public class ActivityProfileResultLoader extends ProfileResultLoader
{
    public ActivityProfileResultLoader(EntityModelBase model)
    {
        super(model);
    }

    @Override
    public ProfileResultData getProfileResultData()
    {
        if(getModel() == null)
            return null;

        // relationClass must be Activity.class or null, since any other value makes FilterLoader
        // return a different wrapper and the cast throws ClassCastException. Nothing is caught
        // here, so repository exceptions reach the caller of loadProfileData.
        return getModel().getServiceContainer().getActivityRepository().findLinkedActivities((ActivityTabFilterData) FilterLoader.getTabFilter(getModel().curEntity(), relationClass), new Uuid(getModel().getEntityId()), getModel().curEntity(), getModel().getActualSearchString());
    }
}
