/*
 * Holds one support ticket's subject, its priority (Normal by default) and its description, and
 * checks them into a list of errors keyed by field id, where an empty list means valid. The error
 * texts are resolved once, when the ticket is created.
 */
package com.talrivo.mobile.Fragments.EditForm.Support;

import android.text.TextUtils;

import com.talrivo.libpipeliner.services.domain.client.remote.ClientFeedbackPriority;
import com.talrivo.mobile.Fragments.EditForm.Parsers.CustomValidationError;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class SupportTicket {
    public String subject = "";
    public ClientFeedbackPriority priority = ClientFeedbackPriority.Normal;
    public String description = "";

    private String isEmptyError = GetLang.strById(R.string.lng_error_required_field);
    private String isShortError = GetLang.strById(R.string.lng_help_description_error);

    public List<CustomValidationError> validateData() {
        List<CustomValidationError> result = new ArrayList<>();
        if(TextUtils.isEmpty(subject)) {
            result.add(getError(ContactSupportParser.SUPPORT_SUBJECT, isEmptyError));
        }
        // Three outcomes for the description: empty or null gives the required-field error, 1 to 9
        // characters gives the too-short error, and 10 or more passes. For example, "help me!!"
        // has 9 characters and fails. Priority is never checked.
        if (TextUtils.isEmpty(description)) {
            result.add(getError(ContactSupportParser.SUPPORT_DESCRIPTION, isEmptyError));
        } else if(description != null && description.length() < 10) {
            result.add(getError(ContactSupportParser.SUPPORT_DESCRIPTION, isShortError));
        }
        return result;
    }

    private static CustomValidationError getError(final String id, String description) {
        return new CustomValidationError(id, description);
    }
}
