/*
 * Builds a custom appointment form that holds a single attendee picker. When
 * CustomFormParserBase.constructFormInternal runs, addElementsToList adds one
 * FormRecipientInviteElement whose dropdown strategy wraps the current appointment model.
 * Validation adds no custom errors, so validateForm passes unless the shared checks fail.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;

import com.talrivo.libpipeliner.constants.ActivityFormType;
import com.talrivo.mobile.DataModels.EntityDetail.AppointmentDetailModel;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Elements.Lists.FormRecipientInviteElement;
import com.talrivo.mobile.Elements.Lists.Strategies.AppointmentRecipientDDStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FormEntity;
import com.talrivo.mobile.Utils.GetLang;

import java.util.List;

public class AttendeeFormParser extends CustomFormParserBase {
    public static final String RECIPIENTS = "RECIPIENTS";

    public AttendeeFormParser(Context context) {
        super(context);
    }

    /**
     * The form type is fixed to Appointment, so every check built on it gives the same answer.
     */
    private ActivityFormType getType() {
        return ActivityFormType.Appointment;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void addElementsToList() {
        //Recipients dropdown list
        elementList.add(getRecipientsList());
    }

    private FormEntity getRecipientsList() {
        FormFieldData fieldData = new FormFieldData();

        fieldData.hardcodedCustomName = RECIPIENTS;
        fieldData.label = GetLang.strById(R.string.lng_field_attendees);
        // The entity model must be an AppointmentDetailModel, or this cast throws
        // ClassCastException while the form is being built.
        fieldData.dataStrategy = new AppointmentRecipientDDStrategy(getContext(), (AppointmentDetailModel) entityModel);

        // The data strategy has to be assigned first, because setAdditionalProps calls methods on
        // fieldData.dataStrategy.
        setAdditionalProps(fieldData);

        return new FormEntity(FormRecipientInviteElement.class, fieldData.dataStrategy);
    }

    @Override
    protected boolean isTaskForm() {
        // Always true, because getType always returns Appointment.
        return getType().equals(ActivityFormType.Appointment);
    }

    @Override
    protected List<CustomValidationError> getCustomValidationResults() throws CannotUpdateEntityExceptionEx {
        // Returning null means no custom errors; distributeErrors treats a null list as a valid
        // form and returns true.
        return null;
    }
}
