/*
 * Base for screens that show one profile used as a filter: setFilter stores the profile and wraps
 * it in a ProfileItem for the current screen, and the name and class-name getters read from that
 * item, returning null until setFilter has been called. getPM reaches the profile manager through
 * the service container.
 */
package com.talrivo.mobile.DataModels.Preview;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.services.domain.profile.ProfileManager;
import com.talrivo.mobile.Adapters.Items.ProfileItem;
import com.talrivo.mobile.DataModels.ProfileSettingsModel;

public abstract class ProfileViewModelBase extends ProfileSettingsModel implements IProfileViewModel
{
    public ProfileViewModelBase(Context context)
    {
        super(context);
    }

    protected Profile filter;

    @Override
    public void setFilter(Profile filter) {
        this.filter = filter;
        this.profileItem = new ProfileItem(filter, this.getScreen());
    }

    protected ProfileManager getPM() {
        return this.getGm().getServiceContainer().getProfileManager();
    }

    private ProfileItem profileItem;

    @Override
    public String getFilterName() {
        String result = null;
        if(this.profileItem != null)
            result = this.profileItem.getValue();

        return result;
    }

    @Override
    public String getClassName() {
        String result = null;
        if(this.profileItem != null)
            result = this.profileItem.getProfileClassName();

        return result;
    }
}
