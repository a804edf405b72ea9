/*
 * Rebuilds a stored lead tab filter from its showLost flag and owner settings as an ITabFilter.
 */
package com.talrivo.mobile.DataModels.Filters;

import com.talrivo.libpipeliner.profile.tabFilter.LeadTabFilterData;

public class LeadTabFilterW extends LeadTabFilterData implements ITabFilter
{
    public  LeadTabFilterW(LeadTabFilterData model)
    {
        super(model.showLost, model.ignoreOwners, model.ownerIds);
    }
}
