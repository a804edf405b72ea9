/*
 * Builds the password form: three client text fields from ClientExtractor for the current, new and
 * confirm password ids, then a read-only info block showing PasswordValidator's rule text.
 * Validation takes the current UserClient from the ApplicationSettingsModel and runs its password
 * checks. showPasswordMismatchError pushes a single mismatch error onto the current-password
 * field.
 */
package com.talrivo.mobile.Fragments.EditForm.userSettings;

import android.content.Context;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.mobile.DataModels.ApplicationSettingsModel;
import com.talrivo.mobile.Elements.Forms.FormGroupInfo;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.GroupFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy;
import com.talrivo.mobile.Fragments.EditForm.Extractor.ClientExtractor;
import com.talrivo.mobile.Fragments.EditForm.Parsers.CannotUpdateEntityExceptionEx;
import com.talrivo.mobile.Fragments.EditForm.Parsers.CustomValidationError;
import com.talrivo.mobile.Utils.FormEntity;
import com.talrivo.mobile.Utils.PasswordValidator;

import java.util.List;

public class UserPasswordParser extends UserSettingsParserBase {

    public UserPasswordParser(Context context) {
        super(context);
    }

    /**
     * Builds a FormGroupInfo entity directly: the field data is set on the strategy here instead
     * of going through getField, with name as the label and value as the description.
     */
    private FormEntity getInfoElement(String name, String value) {
        final FormFieldData labelData = new FormFieldData();
        labelData.label = name;
        labelData.description = value;
        final Strategy groupStrategy = new SimpleStrategy(getContext());
        groupStrategy.setValueStrategy(new GroupFillStrategy());
        groupStrategy.setFieldData(labelData);

        return new FormEntity(FormGroupInfo.class, groupStrategy);
    }


    @Override
    protected void addElementsToList() {
        final ClientExtractor ce = new ClientExtractor(getContext());

        elementList.add(getClientTextField(ce.extractData("CURRENT_PASSWORD")));
        elementList.add(getClientTextField(ce.extractData("NEW_PASSWORD")));
        elementList.add(getClientTextField(ce.extractData("CONFIRM_PASSWORD")));
        // The password rules are shown as the label, with no description.
        elementList.add(getInfoElement(PasswordValidator.getDescription(), null));
    }

    private UserClient getUserClient(){
        if (entityModel instanceof ApplicationSettingsModel) {
            final ApplicationSettingsModel settings = (ApplicationSettingsModel) entityModel;
            return settings.getCurUserData();
        }

        return null;
    }

    /**
     * Does nothing when the model is not an ApplicationSettingsModel or has no current user data.
     */
    public void showPasswordMismatchError() {
        final UserClient userData = getUserClient();

        if(userData != null) {
            distributeErrors(userData.getPasswordMismatchError(), true);
        }
    }

    @Override
    protected List<CustomValidationError> getCustomValidationResults() throws CannotUpdateEntityExceptionEx {
        try {
            return ((ApplicationSettingsModel) entityModel).getCurUserData().validatePassChange(entityModel.getGm().getTokenManager().getUserProfile());
        } catch (SqliteSyncException e) {
            // A SqliteSyncException raised in this call chain is rethrown unchecked, carrying only
            // its message and not the original exception as cause.
            throw new RuntimeException(e.getMessage());
        }
    }
}
