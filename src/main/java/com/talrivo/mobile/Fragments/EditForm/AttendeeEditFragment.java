/*
 * Attendee edit form. It reuses the appointment edit flow, including the resend check and the
 * update logging, but builds its form with AttendeeFormParser and shows the attendees title.
 */
package com.talrivo.mobile.Fragments.EditForm;

import com.talrivo.mobile.Fragments.EditForm.Parsers.AttendeeFormParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class AttendeeEditFragment extends AppointmentEditFragment{
    @Override
    protected ElementParser getParserInstance() {
        return new AttendeeFormParser(getContext());
    }

    @Override
    protected String getTitleString() {
        return GetLang.strById(R.string.lng_Overview_Attendees);
    }

    @Override
    protected boolean saveFormData() {
        return super.saveFormData();
    }
}
