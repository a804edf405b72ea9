/*
 * Binds a text field to the subject of the help-and-support model's current ticket. Each pull
 * reads the subject straight from the ticket, and each edit goes to saveSubject. With any other
 * model type getEntityModel returns null, giving an empty value and ignoring edits.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.mobile.DataModels.HelpAndSupportModel;
import com.talrivo.mobile.Elements.Forms.TextFormElement;

public class SupportSubjectFillStrategy extends TextFillStrategy {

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
        String subject = "";
        if(getEntityModel() != null) {
            // A null subject on the ticket comes back as null, not as the empty default.
            subject = getEntityModel().getCurrentTicket().subject;
        }
        return subject;
    }

    @Override
    public void onElementValueChange() {
        if(getEntityModel() != null && element instanceof TextFormElement) {
            TextFormElement textFormElement = (TextFormElement) element;
            ((HelpAndSupportModel)this.getDataModel()).saveSubject(textFormElement.getTextValue());
        }
    }

    /**
     * Always reported as filled, even when the subject is blank.
     */
    @Override
    protected void fillDataEmptiness() {
        //It never should be empty
        hasNoData = false;
    }

}
