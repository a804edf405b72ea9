/*
 * Lists leads for the active profile: the sort direction, search text and sort column from the
 * screen's saved view settings are packed into lead view settings, and the lead repository filters
 * by the profile with them.
 */
package com.talrivo.mobile.DataModels.Preview;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.repository.LeadRepository;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.LeadSort;
import com.talrivo.libpipeliner.profile.LeadViewSettings;
import com.talrivo.libpipeliner.profile.ViewSettings;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;

public class LeadPreviewModel extends PreviewModelBase {

    public LeadPreviewModel(Context context) {
        super(context);
    }

    @Override
    public Class<? extends AbstractEntity> curEntity()
    {
        return Lead.class;
    }

    @Override
    public LeadRepository getRepo() {
        return this.getEM().getLeadRepository();
    }

    @Override
    protected ViewSettings getProfileData() {
        // The saved sort value indexes LeadSort by ordinal, so it must lie within the enum's range
        // or the lookup throws.
        return new LeadViewSettings(getSortDirection(), getActualSearchString(), LeadSort.values()[getSortBy()]);
    }

    @Override
    protected ProfileResultData findByProfile() throws Exception {
        Profile profile = getActiveProfileFilter();
        // getCastedProfileData calls getProfileData above and sets the quick search again before
        // the query runs.
        LeadViewSettings profileData = getCastedProfileData(LeadViewSettings.class);
        return this.getRepo().findByProfile(profile, profileData);
    }
}
