/*
 * Rebuilds a stored contact tab filter from its three visibility flags as an ITabFilter for
 * FilterLoader.
 */
package com.talrivo.mobile.DataModels.Filters;

import com.talrivo.libpipeliner.profile.tabFilter.ContactTabFilterData;

public class ContactTabFilterW extends ContactTabFilterData implements ITabFilter
{
    public ContactTabFilterW(ContactTabFilterData model)
    {
        super(model.showMyItems, model.showMySharedItems, model.showManagingUnitItems);
    }
}
