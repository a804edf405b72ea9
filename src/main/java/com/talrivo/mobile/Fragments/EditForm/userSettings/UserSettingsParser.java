/*
 * Builds the user-settings edit form and validates it. addElementsToList appends fields to
 * elementList in a fixed order: the client picture, four client text fields, then an
 * identity-provider chooser and a password field, each added only when the token manager's IDP
 * data allows it. getCustomValidationResults checks the current user's data only when the entity
 * model is an ApplicationSettingsModel. The token manager comes from the Initializer singleton's
 * global model.
 */
package com.talrivo.mobile.Fragments.EditForm.userSettings;

import android.content.Context;

import com.talrivo.libpipeliner.token.TokenManagerInterface;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.ApplicationSettingsModel;
import com.talrivo.mobile.Elements.Forms.FormPicture;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ChangeIdpFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClientPictureFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.FillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;
import com.talrivo.mobile.Elements.UserSettingsIdpElement;
import com.talrivo.mobile.Elements.UserSettingsPasswordElement;
import com.talrivo.mobile.Fragments.EditForm.Extractor.ClientExtractor;
import com.talrivo.mobile.Fragments.EditForm.Parsers.CannotUpdateEntityExceptionEx;
import com.talrivo.mobile.Fragments.EditForm.Parsers.CustomValidationError;

import java.util.ArrayList;
import java.util.List;

public class UserSettingsParser extends UserSettingsParserBase{

    public UserSettingsParser(Context context) {
        super(context);
    }


    /**
     * The order of the add calls sets the order in which the form shows its fields.
     */
    @Override
    protected void addElementsToList() {


        FormFieldData photoStrategy = new FormFieldData();
        photoStrategy.dataStrategy = new SimpleStrategy(context);
        photoStrategy.dataStrategy.setValueStrategy(new ClientPictureFillStrategy());
        elementList.add(getField(FormPicture.class, photoStrategy));

        ClientExtractor extractor = new ClientExtractor(getContext());

        elementList.add(getClientTextField(extractor.extractData("first_name")));
        elementList.add(getClientTextField(extractor.extractData("middle_name")));
        elementList.add(getClientTextField(extractor.extractData("last_name")));
        elementList.add(getClientTextField(extractor.extractData("EMAIL")));

        TokenManagerInterface tokenManager= Initializer.getInstance().getGlobalModel().getTokenManager();
        boolean defaultIDPpipelinerEnabled=false;
        try {
            // If getUserProfile or getDefaultUserIpd throws here, the flag stays false, so the
            // catch skips the IDP chooser and the password field is never added either.
            defaultIDPpipelinerEnabled= tokenManager.getUserProfile().getDefaultUserIpd().isPipelinerIdp;
            // The IDP choice is hidden only when the single available IDP is the Pipeliner one
            if(   tokenManager.getAllIdps().length>1  ||  !(defaultIDPpipelinerEnabled)     ) {
                FormFieldData idpStrategy = new FormFieldData();
                idpStrategy.dataStrategy = new SimpleStrategy(context);
                idpStrategy.dataStrategy.setValueStrategy(new ChangeIdpFillStrategy());
                elementList.add(getField(UserSettingsIdpElement.class, idpStrategy));
            }
        }catch(Exception e){e.printStackTrace();};



        // The flag is tested first, so getCurrentIdp is only called when the default IDP is the
        // Pipeliner one. This call is outside the try block, so any exception it throws reaches
        // the caller.
        if(defaultIDPpipelinerEnabled  &&  tokenManager.getCurrentIdp().isPipelinerIdp){
            FormFieldData resetData = new FormFieldData();
            resetData.dataStrategy = new SimpleStrategy(context);
            resetData.dataStrategy.setValueStrategy(new FillStrategy());
            elementList.add(getField(UserSettingsPasswordElement.class, resetData));
        }


    }


    /**
     * Returns null for any other model type, including a null entityModel.
     */
    private UserClient getUserClient(){
        if (this.entityModel instanceof ApplicationSettingsModel){
            return ((ApplicationSettingsModel)this.entityModel).getCurUserData();
        }
        else{
            return null;
        }
    }


    /**
     * With no user client, an empty list is returned, so validation passes.
     */
    @Override
    protected List<CustomValidationError> getCustomValidationResults() throws CannotUpdateEntityExceptionEx {
        UserClient userClient = this.getUserClient();
        List<CustomValidationError> result;
        if (userClient != null){
            result = userClient.validateUserData();
        }
        else{
            result = new ArrayList<CustomValidationError>();
        }

        return result;
    }

}
