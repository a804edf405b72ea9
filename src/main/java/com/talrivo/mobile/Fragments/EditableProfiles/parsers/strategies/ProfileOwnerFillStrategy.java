/*
 * Binds the owner of a home-screen navigator profile to a dropdown. getStringValue returns the
 * owner's id as a uuid string, or "" when no owner is set. saveTextValue stores the Client behind
 * the dropdown's selected item instead of the text it is given. Any other preview screen is logged
 * as an error and its content is left unchanged.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.util.Log;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileOwnerFillStrategy extends ProfileDDFillStrategyBase {
    @Override
    public String getStringValue() {
        ProfileDetailModel model = getProfileModel();
        String value = "";

        if (model != null && getContent() != null) {
            WindowManager.PreviewScreenType screenType = model.getPreview();
            Client entity = null;

            if (screenType == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN) {
                entity = ((NavigatorProfileContent) getContent()).getOwner();
            } else {
                Log.e("ProfileOwner", "Unsupported PreviewScreen: " + screenType);
            }

            if (entity != null) {
                // The value is the uuid string of the owner's id, which is what the dropdown items
                // are matched against.
                value = entity.getId().uuid;
            }
        }
        return value;
    }

    @Override
    protected void saveTextValue(String value) {
        ProfileDetailModel model = getProfileModel();

        if (model != null && getContent() != null) {
            WindowManager.PreviewScreenType screenType = model.getPreview();
            // Cast before the screen check, so the element must be a DropDownFormElement even on
            // unsupported screens.
            CheckedItem checkedItem = ((DropDownFormElement)element).getSelectedItem();
            // A selection that is not a ClientItem, or no selection, sets the owner to null.
            Client client = checkedItem instanceof ClientItem ? (Client)checkedItem.getEntity() : null;

            if (screenType == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN) {
                ((NavigatorProfileContent) getContent()).setOwner(client);
            } else {
                Log.e("ProfileOwner", "Unsupported PreviewScreen: " + screenType);
            }
        }

        // The tab is marked changed whether or not an owner was written.
        ProfileTabFragment.hasChanges = true;
    }
}
