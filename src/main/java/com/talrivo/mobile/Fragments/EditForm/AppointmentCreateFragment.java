/*
 * Appointment create form. When the form validates, the save is held back while
 * AppoCheckForNotifyResend runs with forCreation true. This fragment is the listener: it requests
 * the attendee resend if the user agreed, then continues with the inherited save. If the form does
 * not validate, the check is skipped and the inherited save handler runs directly.
 */
package com.talrivo.mobile.Fragments.EditForm;

import com.talrivo.mobile.DataModels.EntityDetail.AppointmentDetailModel;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.NewParamElementParser;

public class AppointmentCreateFragment extends AbstractEntityCreateFragment<AppointmentDetailModel> implements AppoCheckForNotifyResend.CheckResultListener {

    @Override
    protected ElementParser getParserInstance() {
        return new NewParamElementParser(getContext(), true);
    }

    @Override
    public void saveButtonClickHandler() {
        if (getParser().validateForm()) {
            AppoCheckForNotifyResend obj = new AppoCheckForNotifyResend(true);
            obj.setResultListener(this);
            obj.doCheck(getDataModel(), getContext());
        } else {
            super.saveButtonClickHandler();
        }
    }

    @Override
    public void sendCheckResult(boolean result) {
        // The inherited save runs whatever the answer is; a false result only skips the resend
        // request.
        if (result) getDataModel().resendNotificationToAttendees();
        super.saveButtonClickHandler();
    }

    @Override protected boolean entityAllowedLocation() {
        return true;
    }
}
