/*
 * An entity model that also exposes an active profile; Mode names three load triggers.
 */
package com.talrivo.mobile.DataModels.interfaces;

import com.talrivo.mobile.Adapters.Items.ProfileItem;

public interface PreviewDataModel extends EntityModel {
    ProfileItem getActiveProfile();

    void clearProfiles();

    public enum Mode {
        ACTIVITY_START,
        SEARCH,
        LOAD_MORE
    }
}
