/*
 * Checked exception carrying the localized password-mismatch message. UserSettingsEditFragmentBase
 * reacts to it by marking the current-password field.
 */
package com.talrivo.mobile.Fragments.EditForm.userSettings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class PasswordMismatchException extends Exception {

    public PasswordMismatchException() {
        super(GetLang.strById(R.string.lng_error_password_not_match));
    }
}
