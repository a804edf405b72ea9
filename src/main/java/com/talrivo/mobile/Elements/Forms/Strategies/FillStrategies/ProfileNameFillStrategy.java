package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.TextFormElement;

/**
 * Text field bound to a ProfileDetailModel name; what is shown and edited is the profile's own
 * name.
 */
public class ProfileNameFillStrategy extends TextFillStrategy {

    private String itemString;

    public ProfileNameFillStrategy(String itemString) {
        super();
        this.itemString = itemString;
    }

    @Override
    public void pullElementValue() {
        if(fieldData.entityModel instanceof ProfileDetailModel) {
            ProfileDetailModel profile = (ProfileDetailModel) fieldData.entityModel;
            String name = profile.getName();
            if(name != null) {
                // The suffix is written back into the model, not only shown, so the stored name
                // changes on pull. It is applied once: later pulls read a name that already holds
                // it. A null name stays null.
                name = name + this.itemString;
                profile.setName(name);
                this.itemString = "";
            }
            this.stringValue = name;
        }
    }

    @Override
    public void onElementValueChange() {
        // Edits from elements other than TextFormElement are ignored; the typed text replaces the
        // profile name as a whole.
        if(element instanceof TextFormElement) {
            TextFormElement textElement = (TextFormElement) element;
            this.stringValue = textElement.getTextValue();
            if(fieldData.entityModel instanceof ProfileDetailModel) {
                ProfileDetailModel profile = (ProfileDetailModel) fieldData.entityModel;
                profile.setName(this.stringValue);
            }
        }
    }

    @Override
    protected void fillDataEmptiness() {
        //It never should be empty
        hasNoData = false;
    }
}
