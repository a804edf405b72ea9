/*
 * Loads the opportunities linked to the model's current entity, using the stored opportunity tab
 * filter and the current search string.
 */
package com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.profile.tabFilter.OpportunityTabFilterData;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.Filters.FilterLoader;
import com.talrivo.mobile.Utils.Logger;

public class OpportunityProfileResultLoader extends ProfileResultLoader
{
    public OpportunityProfileResultLoader(EntityModelBase model)
    {
        super(model);
    }

    @Override
    public ProfileResultData getProfileResultData()
    {
        EntityModelBase model = getModel();
        if(model == null)
            return null;
        try
        {
            // For relationClass Opportunity.class, FilterLoader returns an OpptyTabFilterW, which
            // extends OpportunityTabFilterData, so the cast succeeds. Any other relation class
            // throws ClassCastException.
            return model.getEM().getOpportunityRepository().findLinkedOnEntity((OpportunityTabFilterData) FilterLoader.getTabFilter(model.curEntity(), relationClass), new Uuid(model.getEntityId()), model.curEntity(), model.getActualSearchString());
        }
        catch (SqliteSyncException exc)
        {
            // On a sync failure the error is logged and null is returned, which the base class
            // turns into empty lists.
            Logger.log(null, exc);
            return null;
        }
    }
}
