/*
 * Editable copy of the logged-in user's profile, together with the inputs for a password change.
 * It is filled from a TokenUserProfile and validated field by field. Each validation method
 * returns errors keyed by form field id, and an empty list means valid. The messages are looked up
 * once, when the object is built.
 */
package com.talrivo.mobile.Fragments.EditForm.userSettings;

import android.text.TextUtils;

import com.talrivo.libpipeliner.services.domain.client.LoggedClientInfo;
import com.talrivo.libpipeliner.token.data.Idp;
import com.talrivo.libpipeliner.token.data.TokenUserProfile;
import com.talrivo.mobile.Fragments.EditForm.Parsers.CustomValidationError;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.PasswordValidator;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserClient {
    public String firstName;
    public String middleName;
    public String lastName;
    public String email;
    public byte[] picture;
    public Idp defaultIdp;
    public String currentPassword;
    public String newPassword;
    public String confirmPassword;
    public boolean idpChanged = false;
    public boolean pictureChanged = false;

    private String isEmptyError = GetLang.strById(R.string.lng_error_required_field);
    private String passDontMatch = GetLang.strById(R.string.lng_error_password_not_match);
    private String wrongEmailFormat = GetLang.strById(R.string.lang_error_161);

    /**
     * A null token leaves every field as it was. The method returns this so it can be chained.
     */
    public UserClient fillFromToken(final TokenUserProfile tokenClient) {
        if(tokenClient != null) {
            firstName = tokenClient.getFirstName();
            middleName = tokenClient.getMiddleName();
            lastName = tokenClient.getLastName();
            email = tokenClient.getEmail();
            picture = tokenClient.getPicture();
            defaultIdp = tokenClient.getDefaultUserIpd();
        }

        return this;
    }

    public LoggedClientInfo getClientInfo() {
        // Only the four name and email strings are passed on. Picture, identity provider and
        // password fields are not part of LoggedClientInfo.
        return new LoggedClientInfo(email, firstName, lastName, middleName);
    }

    public List<CustomValidationError> validateUserData() {
        List<CustomValidationError> result = new ArrayList<>();
        if(TextUtils.isEmpty(firstName)) {
            result.add(getError("first_name", isEmptyError));
        }

        if(TextUtils.isEmpty(lastName)) {
            result.add(getError("last_name", isEmptyError));
        }

        if(TextUtils.isEmpty(email)) {
            result.add(getError("EMAIL", isEmptyError));
        } else if(!Utility.validateEmail(email)) {
            result.add(getError("EMAIL", wrongEmailFormat));
        }

        return result;
    }

    public List<CustomValidationError> getPasswordMismatchError() {
        // Arrays.asList gives a fixed-size list, so adding to the returned list throws
        // UnsupportedOperationException.
        return Arrays.asList(getError("CURRENT_PASSWORD", passDontMatch));
    }

    public List<CustomValidationError> validatePassChange(final TokenUserProfile tokenClient) {
        List<CustomValidationError> result = new ArrayList<>();

        if (TextUtils.isEmpty(currentPassword)) {
            result.add(getError("CURRENT_PASSWORD", isEmptyError));
        }

        // A mismatch is reported only when both confirmPassword and newPassword are non-empty. For
        // example, new "" with confirm "abc" gives no mismatch error; newPassword is then left to
        // PasswordValidator.
        if(TextUtils.isEmpty(confirmPassword)) {
            result.add(getError("CONFIRM_PASSWORD", isEmptyError));
        } else if (!TextUtils.isEmpty(newPassword) && !newPassword.equals(confirmPassword)) {
            result.add(getError("CONFIRM_PASSWORD", passDontMatch));
        }

        // Runs whatever the results above, and all validator messages are joined with newlines
        // into a single NEW_PASSWORD error.
        final PasswordValidator.Result check = PasswordValidator.validate(newPassword);
        if(!check.isValid()) {
            result.add(getError("NEW_PASSWORD", TextUtils.join("\n", check.getErrors())));
        }

        return result;
    }

    private static CustomValidationError getError(final String id, String description) {
        return new CustomValidationError(id, description);
    }

    /**
     * Nulls only the three password inputs. The profile fields and the change flags are kept.
     */
    public void cleanPassChangeData() {
        currentPassword = null;
        newPassword = null;
        confirmPassword = null;
    }
}
