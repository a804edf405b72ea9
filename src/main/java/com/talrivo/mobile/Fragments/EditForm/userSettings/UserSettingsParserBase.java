/*
 * Form-parser base for user settings that adds a shortcut for building plain client text inputs.
 */
package com.talrivo.mobile.Fragments.EditForm.userSettings;

import android.content.Context;

import com.talrivo.mobile.Elements.Forms.Inputs.FormInput;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Fragments.EditForm.Parsers.CustomFormParserBase;
import com.talrivo.mobile.Utils.FormEntity;

public abstract class UserSettingsParserBase extends CustomFormParserBase{
    public UserSettingsParserBase(Context context) {
        super(context);
    }


    /**
     * Builds a FormInput field from the given field data through the inherited getField.
     */
    protected FormEntity getClientTextField(FormFieldData data){
        return this.getField(FormInput.class,data);
    }
}
