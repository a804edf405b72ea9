/*
 * Binds a text field to the description of the help-and-support model's current ticket. Each pull
 * reads the value straight from the ticket, and each edit goes to the model's saveDescription.
 * With any other model type getEntityModel returns null, which yields an empty string and ignores
 * edits.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.mobile.DataModels.HelpAndSupportModel;
import com.talrivo.mobile.Elements.Forms.TextFormElement;

public class SupportDescriptionFillStrategy extends TextFillStrategy {

    @Override
    public void pullElementValue() {
        this.stringValue = getStringValue();
    }

    @Override
    public HelpAndSupportModel getEntityModel() {
        return super.getEntityModel() instanceof HelpAndSupportModel ? (HelpAndSupportModel) super.getEntityModel() : null;
    }

    @Override
    public String getStringValue() {
        String description = "";
        if(getEntityModel() != null) {
            // A null description on the ticket is returned as null, not as the empty default.
            description = getEntityModel().getCurrentTicket().description;
        }
        return description;
    }

    @Override
    public void onElementValueChange() {
        if(getEntityModel() != null && element instanceof TextFormElement) {
            TextFormElement textFormElement = (TextFormElement) element;
            ((HelpAndSupportModel)this.getDataModel()).saveDescription(textFormElement.getTextValue());
        }
    }

    /**
     * Reported as never empty, so the field counts as filled even with a blank description.
     */
    @Override
    protected void fillDataEmptiness() {
        //It never should be empty
        hasNoData = false;
    }
}
