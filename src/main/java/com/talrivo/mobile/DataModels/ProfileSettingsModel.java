/*
 * Lists the entity profiles for the current screen, scoped by a pipeline id the caller sets
 * beforehand through setPipelineId.
 */
package com.talrivo.mobile.DataModels;

import android.content.Context;

import com.talrivo.mobile.Adapters.Items.ProfileItem;
import com.talrivo.mobile.DataModels.interfaces.HasPipelineID;

import java.util.ArrayList;

public class ProfileSettingsModel extends DataModelBase implements HasPipelineID {
    private String pipelineID;

    public ProfileSettingsModel(Context c) {
        super(c);
    }

    public ArrayList<ProfileItem> getProfiles() {
        // The pipeline id is null until setPipelineId is called, and it is passed to the space as
        // it stands.
        return getGm().getSpace().getEntityProfiles(getScreen(), getPipelineId());
    }

    @Override
    public String getPipelineId() {
        return pipelineID;
    }

    @Override
    public void setPipelineId(String pipelineID) {
        this.pipelineID = pipelineID;
    }
}
