/*
 * Profile name-and-sharing form used for creating a profile. Cancelling throws the new entity
 * away, and a successful save opens the new profile's detail screen.
 */
package com.talrivo.mobile.Fragments.EditableProfiles;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.Utils.GetLang;

public class ProfileCreateFragment extends ProfileNameAndSharingFragment {

    @Override
    protected boolean cleanEntityOnBack() {
        return true;
    }

    /**
     * Opens the detail screen for the saved entity, using its uuid and the source screen, before
     * the base class finishes the form.
     */
    @Override
    protected void finishWithChange() {
        WindowHelper.openEntityDetail(getContext(), WindowHelper.getDetailScreenForEntity(getDataModel().getEntityData()), getRequestToJump(), new LookupScreenParams(getSourceScreen(), getDataModel().getEntityData().getId().uuid, null, Profile.class));
        super.finishWithChange();
    }

    @Override
    public String getTitle() {
        return GetLang.strById(R.string.lng_ep_create_profile);
    }
}
