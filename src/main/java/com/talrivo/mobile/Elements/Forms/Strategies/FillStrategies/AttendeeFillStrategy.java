/*
 * Carries the attendees-can-edit flag between an appointment detail model and an invite element.
 * pullElementValue reads it from the model, fillElementValue pushes it to the element, and
 * onElementValueChange writes the element's choice back. setModel must be called before a pull or
 * a change, since both use the model directly.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.mobile.DataModels.EntityDetail.AppointmentDetailModel;
import com.talrivo.mobile.Elements.Lists.FormRecipientInviteElement;

public class AttendeeFillStrategy extends RelationFillStrategy {
    private boolean attendeesCanEdit;
    private AppointmentDetailModel model;

    public AttendeeFillStrategy() {
    }

    @Override
    public void parentChanged(String code) {
        // Only this fixed parent code triggers an internal refresh of the element, bracketed by
        // the start and end of internal fill. Any other code goes to the base handling.
        if (code.equals("f94ac937-4b22-0ce3-b4b7-58d9685f3d8b")) {
            if (this.fieldData != null && this.fieldData.dataStrategy != null && this.element != null) {
                this.startInternalFill();
                this.element.runAfterRefresh();
                this.endInternalFill();
            }
        } else {
            super.parentChanged(code);

        }
    }

    @Override
    public void onElementValueChange() {
        if (element instanceof FormRecipientInviteElement) {
            model.setAttendeesCanEdit(((FormRecipientInviteElement) element).getInviteesCanEdit());
        }
    }

    @Override
    public void fillElementValue() {
        if (element instanceof FormRecipientInviteElement) {
            ((FormRecipientInviteElement) element).setInvitesCanEdit(attendeesCanEdit);
        }
    }

    @Override
    protected void fillDataEmptiness() {
        hasNoData = true;
    }

    @Override
    public void pullElementValue() {
        attendeesCanEdit = model.getAttendeesCanEdit();
    }

    public void setModel(AppointmentDetailModel model) {
        this.model = model;
    }
}
