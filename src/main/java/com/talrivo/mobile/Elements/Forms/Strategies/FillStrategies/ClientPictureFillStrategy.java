/*
 * Binds the profile picture element to the current user's picture bytes in the application
 * settings model, reading them on pull and storing edits together with a changed flag.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.mobile.DataModels.ApplicationSettingsModel;
import com.talrivo.mobile.Elements.Forms.PictureFormElement;
import com.talrivo.mobile.Fragments.EditForm.userSettings.UserClient;

public class ClientPictureFillStrategy extends PictureFillStrategy {

    public ClientPictureFillStrategy() {
        super();
    }

    @Override
    public void pullElementValue() {
        super.isSquare = false; //should be set before get value
        super.blobValue = getBlobValue();
    }

    @Override
    public byte[] getBlobValue() {
        // Returns null when either the settings model or its current user data is absent.
        if (getEntityModel() == null || getEntityModel().getCurUserData() == null) {
            return null;
        }
        return getEntityModel().getCurUserData().picture;
    }

    @Override
    public ApplicationSettingsModel getEntityModel() {
        return (ApplicationSettingsModel) super.getEntityModel();
    }

    @Override
    public void onElementValueChange() {
        if (getEntityModel() == null || getEntityModel().getCurUserData() == null) {
            return;
        }
        UserClient userClient = getEntityModel().getCurUserData();
        super.blobValue = ((PictureFormElement) element).getByteValue();
        userClient.picture = super.blobValue;
        // pictureChanged is set together with the new bytes. When the model or user data is
        // missing, the edit is dropped and neither is set.
        userClient.pictureChanged = true;
    }
}
