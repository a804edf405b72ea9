/*
 * Binds user-settings text fields to the current user data held by the application settings model.
 * The data strategy's current field name picks which user attribute getStringValue reads and
 * onElementValueChange writes back. Password fields get a password input type before the base fill
 * shows the value. When the settings model is missing, reads yield an empty string and changes are
 * ignored.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.text.InputType;

import com.talrivo.mobile.DataModels.ApplicationSettingsModel;
import com.talrivo.mobile.Elements.Forms.Strategies.ClientStrategy;
import com.talrivo.mobile.Elements.Forms.TextFormElement;
import com.talrivo.mobile.Fragments.EditForm.userSettings.UserClient;

public class ClientFillStrategy extends TextFillStrategy {

    public ClientFillStrategy() {

    }

    @Override
    public void pullElementValue() {
        super.pullElementValue();

        // The value comes from the user data and replaces whatever the base pull stored in
        // stringValue.
        stringValue = getStringValue();
    }

    @Override
    public void fillElementValue() {

        // The three password field names get a password text input type ahead of the base fill;
        // any other field name leaves the element's input type unchanged.
        switch (getStrategy().getCurField()) {
            case "CURRENT_PASSWORD":
            case "NEW_PASSWORD":
            case "CONFIRM_PASSWORD":
                ((TextFormElement) element).setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
        }

        super.fillElementValue();

    }

    @Override
    public ApplicationSettingsModel getEntityModel() {
        return (ApplicationSettingsModel) super.getEntityModel();
    }

    @Override
    public String getStringValue() {
        if (getEntityModel() == null) {
            return "";
        }

        // A field name not listed below leaves this default as the result instead of failing.
        String value = "";
        UserClient userClient = getEntityModel().getCurUserData();
        switch (getStrategy().getCurField()) {
            case "EMAIL":
                value = userClient.email;
                break;
            case "first_name":
                value = userClient.firstName;
                break;
            case "middle_name":
                value = userClient.middleName;
                break;
            case "last_name":
                value = userClient.lastName;
                break;
            case "CURRENT_PASSWORD":
                value = userClient.currentPassword;
                break;
            case "NEW_PASSWORD":
                value = userClient.newPassword;
                break;
            case "CONFIRM_PASSWORD":
                value = userClient.confirmPassword;
                break;
        }

        return value;
    }

    private ClientStrategy getStrategy() {
        return (ClientStrategy) fieldData.dataStrategy;
    }

    @Override
    public void onElementValueChange() {

        if (getEntityModel() == null) {
            return;
        }

        // The element's current text is stored straight into the matching user attribute. An
        // unlisted field name discards the text.
        String value = ((TextFormElement) element).getTextValue();
        UserClient userClient = getEntityModel().getCurUserData();
        switch (getStrategy().getCurField()) {
            case "EMAIL":
                userClient.email = value;
                break;
            case "first_name":
                userClient.firstName = value;
                break;
            case "middle_name":
                userClient.middleName = value;
                break;
            case "last_name":
                userClient.lastName = value;
                break;
            case "CURRENT_PASSWORD":
                userClient.currentPassword = value;
                break;
            case "NEW_PASSWORD":
                userClient.newPassword = value;
                break;
            case "CONFIRM_PASSWORD":
                userClient.confirmPassword = value;
                break;

        }

    }

    @Override
    protected void fillDataEmptiness() {
        // Settings fields are never reported as empty.
        hasNoData = false;
    }
}
