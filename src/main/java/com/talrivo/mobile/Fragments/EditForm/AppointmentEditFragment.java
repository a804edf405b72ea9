/*
 * Appointment edit form. Before saving it logs an update to analytics for the model's entity
 * class. Before each save of a valid form it runs AppoCheckForNotifyResend with forCreation false,
 * so the user can choose to resend notifications to attendees. The data model is cast to
 * AppointmentDetailModel because the getDataModel() inherited through ActivityEditFragment is not
 * typed as one here.
 */
package com.talrivo.mobile.Fragments.EditForm;

import com.talrivo.mobile.DataModels.EntityDetail.AppointmentDetailModel;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.NewParamElementParser;
import com.talrivo.mobile.Utils.Analytics;

public class AppointmentEditFragment extends ActivityEditFragment implements AppoCheckForNotifyResend.CheckResultListener {

    @Override protected boolean saveFormData() {
        // When there is no entity model, the update is not logged, but the save still goes ahead.
        if (getEntityModel() != null) {
            Class c = getEntityModel().curEntity();
            Analytics.getInstance().logUpdate(c);
        }
        return super.saveFormData();
    }

    @Override
    protected ElementParser getParserInstance() {
        return new NewParamElementParser(getContext(), false);
    }

    @Override
    public void saveButtonClickHandler() {
        if (getParser().validateForm()) {
            AppoCheckForNotifyResend obj = new AppoCheckForNotifyResend(false);
            obj.setResultListener(this);
            obj.doCheck((AppointmentDetailModel) getDataModel(), getContext());
        } else {
            super.saveButtonClickHandler();
        }
    }

    @Override
    public void sendCheckResult(boolean result) {
        if (result) ((AppointmentDetailModel) getDataModel()).resendNotificationToAttendees();
        super.saveButtonClickHandler();
    }

    @Override protected boolean entityAllowedLocation() {
        return true;
    }
}
