/*
 * Rebuilds a stored opportunity tab filter, with its owner settings and lost and won flags, as an
 * ITabFilter for FilterLoader.
 */
package com.talrivo.mobile.DataModels.Filters;

import com.talrivo.libpipeliner.profile.tabFilter.OpportunityTabFilterData;

public class OpptyTabFilterW extends OpportunityTabFilterData implements ITabFilter
{
    public OpptyTabFilterW(OpportunityTabFilterData model)
    {
        super(model.ignoreOwners, model.ownerIds, model.showLost, model.showWon);
    }
}
