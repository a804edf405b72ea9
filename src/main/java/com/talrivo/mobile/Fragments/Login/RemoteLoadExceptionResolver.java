/*
 * Turns an exception from login or sync into a message for the user. A password mismatch keeps its
 * own localized message. A remote load error is matched first against HTTP statuses and then
 * against server error codes, so a status match always wins over a server code. Anything left
 * unmatched falls back to the given default string id, or returns null if that id is null. The
 * two-argument overload uses the unspecified error string as its default.
 */
package com.talrivo.mobile.Fragments.Login;

import android.content.Context;
import android.util.Log;

import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.mobile.Fragments.EditForm.userSettings.PasswordMismatchException;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.SyncExceptionHelper;

public class RemoteLoadExceptionResolver {

    private RemoteLoadExceptionResolver() {
    }

    public static String resolveErrorState(Context context, Exception e) {
        return resolveErrorState(context, e, R.string.lng_entry_unspecified_error);
    }

    public static String resolveErrorState(final Context context, final Exception e, final Integer defaultStringId) {
        String errorString = null;

        if (e instanceof PasswordMismatchException) {
            errorString = e.getLocalizedMessage();

        } else if (e instanceof RemoteLoadException) {
            final RemoteLoadException syncEx = (RemoteLoadException) e;
            final int httpStatusCode = syncEx.getHttpStatusCode();
            final int serverErrorCode = syncEx.getServerErrorCode();

            if (httpStatusCode == HttpStatus.UNAUTHORIZED) {
                errorString = GetLang.strById(R.string.lng_entry_password_email_incorrect);
            } else if (httpStatusCode == HttpStatus.TOO_MANY_REQUESTS) {
                errorString = GetLang.strById(R.string.lng_entry_too_many_requests);
            } else if (httpStatusCode == HttpStatus.BAD_REQUEST) {
                // Bad requests take their text from the exception's error data, with the
                // unspecified error string as that helper's own fallback.
                errorString = SyncExceptionHelper.getExceptionDataWithLogging(context, syncEx)
                        .getErrorText(R.string.lng_entry_unspecified_error);
            } else if (serverErrorCode == RemoteLoadErrorCode.NoInternet.getValue()) {
                // show "no internet" error
                errorString = GetLang.strById(R.string.lng_entry_network_error);
            } else if (serverErrorCode == RemoteLoadErrorCode.CallingNoValidVOIP.getValue()) {
                //Error at calling and no valid VOIP purchased
                errorString = GetLang.strById(R.string.lng_tm_purchase_void);
            } else if (httpStatusCode == HttpStatus.OK){
                //Other Server errors
                errorString = SyncExceptionHelper.getErrorFromCode(syncEx.getServerErrorCode());
            }

            // Any remote load error reaches this debug log, whether or not a message was found.
            Log.d("*", "http error " + httpStatusCode);
        }

        // For example, a 500 status with an unmatched server code leaves the message null, so it
        // becomes the default string here.
        if (errorString == null && defaultStringId != null) {
            errorString = GetLang.strById(defaultStringId);
        }

        return errorString;
    }

}
