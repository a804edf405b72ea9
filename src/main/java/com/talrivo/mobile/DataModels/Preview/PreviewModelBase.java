/*
 * Shared base for entity list screens: it resolves the active profile, reads sort column and
 * direction from the screen's saved view settings, and on load runs the subclass's findByProfile
 * unless the active profile is unavailable. Subclasses supply getProfileData and findByProfile,
 * whose defaults return null. Flushing can be switched off, in which case flush only reports
 * whether no seamless upgrade is needed.
 */
package com.talrivo.mobile.DataModels.Preview;

import android.content.Context;
import android.util.Log;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.SortDirection;
import com.talrivo.libpipeliner.profile.ViewSettings;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.mobile.Adapters.Items.ProfileItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel;
import com.talrivo.mobile.UI.ViewSettingsData;
import com.talrivo.mobile.Utils.Logger;

import java.util.ArrayList;

public class PreviewModelBase extends EntityModelBase implements PreviewDataModel {
    private boolean flushEnabled = true;

    /**
     * Rebuilt on every getActiveProfile call; clearProfiles only drops it.
     */
    private ArrayList<ProfileItem> profiles;

    @Override
    public void clearProfiles()
    {
        Log.i("PreviewModelBase", "clearProfiles");
        profiles=null;
    }

    /**
     * The active profile is the checked one, else the "all" profile, else the first in the list,
     * which is then marked checked; the choice is stored in activeProfileCached.
     */
    private void loadProfiles() {
        Log.i("PreviewModelBase", "loadProfiles");

        profiles = getGm().getSpace().getEntityProfiles(getScreen(), pipelineID);

        boolean canSelectProfile = getGm().getCurrentLoggedClientItem().canAccessProfiles();

        Log.i("PreviewModelBase", "setActiveProfile()");

        ProfileItem activeProfileItem = null;
        ProfileItem all = null;

        // No early exit, so with several checked profiles the last one wins.
        for (int i = 0; i < profiles.size(); i++) {
            ProfileItem profile = profiles.get(i);
            if (profile.isChecked()) {
                activeProfileItem = profile;
            }

            if (profile.isAll()) {
                all = profile;
            }
        }

        if (activeProfileItem == null) {
            activeProfileItem = all;
        }

        // Without profile access, the list is cut down to the "all" profile alone (empty if there
        // is none), and that profile becomes active.
        if(!canSelectProfile) {
            profiles = new ArrayList<ProfileItem>();
            if (all != null)
                profiles.add(all);
            activeProfileItem = all;
        }

        // Null is left only when the list is empty.
        if (activeProfileItem == null && !profiles.isEmpty()) {
            activeProfileItem = profiles.get(0);
            activeProfileItem.setIsChecked(true);
        }

        activeProfileCached = activeProfileItem;
    }

    private ProfileItem activeProfileCached;

    @Override
    public ProfileItem getActiveProfile() {
        // Profiles are reloaded on each call, so a changed selection is seen at once.
        loadProfiles();
        return activeProfileCached;
    }


    protected Profile getActiveProfileFilter() {
        ProfileItem activeProfile = getActiveProfile();

        if(activeProfile == null) {
            Logger.logDebug(getContext(), "PreviewModelBase Active Profile is null");
            return null;
        } else {
            return activeProfile.getEntity();
        }
    }

    private ViewSettingsData getActualViewSettings() {
        return getGm().getSpace().getViewSettingsForScreen(getScreen());
    }

    public int getSortBy() {
        return getActualViewSettings().getSortBy();
    }

    protected SortDirection getSortDirection() {
        // The stored direction is an ordinal into SortDirection and must be within its range.
        return SortDirection.values()[getActualViewSettings().getSortDirection()];
    }

    public PreviewModelBase(Context context) {
        super(context);

        this.pipelineID = null;
    }

    @Override
    protected ProfileResultData loadProfileResultData() throws Exception {
        ProfileResultData result;

        // An unavailable profile yields null data and skips the query altogether.
        if(getActiveProfile().isUnavailable())
            result = null;
        else
            result = findByProfile();

        return result;
    }

    protected ViewSettings getProfileData()
    {
        return null;
    }

    protected <T extends ViewSettings> T getCastedProfileData(java.lang.Class<T> profileClass) {
        // The cast throws ClassCastException if a subclass's getProfileData returns another
        // settings type; the search text is then overwritten with the current search string.
        ViewSettings profileData = profileClass.cast(getProfileData());
        profileData.quickSearch = getActualSearchString();
        return (T)profileData;
    }

    @Override
    public boolean flush() {
        // With flushing off, the base flush is not called and the result is true whenever no
        // seamless upgrade is pending.
        if(flushEnabled)
            return super.flush();
        else
            return !getGm().isSeamlessUpgradeNeeded(null);
    }

    @Override
    public boolean flush(PreviewDataModel.Mode mode) {
        if(flushEnabled)
            return super.flush(mode);
        else
            return !getGm().isSeamlessUpgradeNeeded(null);
    }

    protected ProfileResultData findByProfile() throws Exception {
        return null;
    }

    protected void flushEnabled(boolean enabled) {
        flushEnabled = enabled;
    }

}
