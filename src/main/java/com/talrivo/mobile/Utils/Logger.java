/*
 * Routes exceptions and messages to Android logcat and Firebase Crashlytics, and stores server,
 * user and space details as Crashlytics custom keys. The three-argument log writes every exception
 * to logcat, but passes a stack trace on to Crashlytics and showDialog only the first time it is
 * seen. It tracks seen traces in a static list of hashes that is shared across calls. The
 * two-argument log turns a RemoteLoadException into a plain exception that carries its HTTP and
 * server fields, then hands it on.
 */
package com.talrivo.mobile.Utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;
import com.talrivo.libpipeliner.token.data.TokenUserProfile;
import com.talrivo.mobile.Utils.localization.GlobalKt;

import java.util.ArrayList;
import java.util.List;

public final class Logger {

    private Logger() {
    }

    private static Handler handler;

    /**
     * new Handler() binds to the calling thread's Looper, so init must run on a thread that has
     * one, or the constructor throws.
     */
    public static void init() {
        handler = new Handler();
    }

    /**
     * When this many hashes are remembered, the whole list is cleared rather than trimmed, so
     * traces reported earlier can be reported again.
     */
    private static final int MAX_ENTRIES = 2000;

    /**
     * Hashes of stack traces already reported, shared by every call; contains is a linear scan of
     * up to 2000 entries.
     */
    private static final List<Integer> hashList = new ArrayList<>();


    /**
     * Logcat tags: log writes under the error tag, and logDebug writes its debug line under the
     * other.
     */
    private static final String LOG_PIPELINER_ERROR = "PipelinerError";
    private static final String LOG_PIPELINER = "Pipeliner";

    /**
     * Key names under which the Crashlytics setters below store session details on later reports.
     */
    private static final String CLS_SERVER = "server";
    private static final String CLS_EMAIL = "email";
    private static final String CLS_SPACE_NAME = "spaceName";
    private static final String CLS_SPACE_GUID = "spaceGuid";
    private static final String CLS_USER_NAME = "userName";

    /**
     * Adds a breadcrumb line to the Crashlytics log that goes with the next report; a null message
     * is dropped.
     */
    public static void clsLog(String message) {
        if (message != null) {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    /**
     * ex must be non-null, since its message and stack trace are read at once. A null userMessage
     * means no breadcrumb and no dialog, only logcat and possibly the Crashlytics record.
     */
    public static void log(Context ctx, Throwable ex, String userMessage) {
        // getMessage may return null, which clsLog drops.
        clsLog(ex.getMessage());
        String stackTrace = Log.getStackTraceString(ex);
        // The full trace text, including message and causes, is the identity used for
        // de-duplication, so the same failure from the same place hashes the same each time.
        int hash = stackTrace.hashCode();
        // Logcat gets every call, before the duplicate check.
        Log.e(LOG_PIPELINER_ERROR, "exception", ex);
        // each distinct stack trace is reported only once
        if (!hashList.contains(hash)) {
            // At 2000 entries the list is emptied and then the new hash is added, so its size
            // drops to 1.
            if (hashList.size() >= MAX_ENTRIES)
                hashList.clear();
            hashList.add(hash);
            // This check gates only the Crashlytics record; the userMessage breadcrumb is written
            // first so it travels with that report, and the dialog below runs regardless.
            if (GlobalKt.shouldLogExceptionEx(ex)) {
                if (userMessage != null) {
                    clsLog(userMessage);
                }
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            if (userMessage != null) {
                String fullMessage = new StringBuilder(userMessage)
                        .toString();
                showDialog(ctx, fullMessage, stackTrace);
            }
        }
    }

    /**
     * Both branches end in log(ctx, ex, null), so this overload never adds a breadcrumb or shows a
     * dialog.
     */
    public static void log(Context ctx, Throwable ex) {
        if(ex instanceof RemoteLoadException) {
            RemoteLoadException ex1 = (RemoteLoadException) ex;
            String httpStr = "http code: " + ex1.getHttpStatusCode();
            String codeStr = "server code: " + ex1.getServerErrorCode();
            String msgStr = "message: " + ex1.getMessage();
            String srvMsgStr = "server message: " + ex1.getServerErrorMessage();
            // The new Exception's trace starts in this method, so de-duplication keys on the four
            // field values plus this call site, not on where the remote failure arose.
            log(ctx, new Exception("Remote load exception:\n\r\n\r" + httpStr + "\n\r" + codeStr + "\n\r" + msgStr + "\n\r" + srvMsgStr));
        } else {
            log(ctx, ex, null);
        }
    }

    private static void showDialog(Context ctx, String message, String stackTrace) {
    }

    /**
     * Logs at error level with the stack trace, then repeats ex.toString() at debug level through
     * the String overload.
     */
    public static void logDebug(Context ctx, Exception ex) {
        Log.e(LOG_PIPELINER, ex.toString(), ex);
        logDebug(ctx, ex.toString());
    }

    public static void logDebug(Context ctx, String message) {
        // Log.d rejects a null message, so null is logged as the text (null).
        Log.d(LOG_PIPELINER, message == null ? "(null)" : message);
    }

    public static void setServerToCrashlytics(String server) {
        FirebaseCrashlytics.getInstance().setCustomKey(CLS_SERVER, server);
    }

    /**
     * A null profile clears both the email key and the user id, so later reports carry no user;
     * the empty-string concatenation turns the id into a String.
     */
    public static void setUserToCrashlytics(TokenUserProfile userProfile) {
        if (userProfile != null) {
            FirebaseCrashlytics.getInstance().setCustomKey(CLS_EMAIL, userProfile.getEmail());
            FirebaseCrashlytics.getInstance().setUserId("" + userProfile.getUserId());
        } else {
            FirebaseCrashlytics.getInstance().setCustomKey(CLS_EMAIL, (String) null);
            FirebaseCrashlytics.getInstance().setUserId(null);
        }
    }

    /**
     * As with the user, null clears both space keys.
     */
    public static void setSpaceToCrashlytics(TokenSpaceDbInfo spaceInfo) {
        if (spaceInfo != null) {
            FirebaseCrashlytics.getInstance().setCustomKey(CLS_SPACE_NAME, spaceInfo.getName());
            FirebaseCrashlytics.getInstance().setCustomKey(CLS_SPACE_GUID, spaceInfo.getGuid());
        } else {
            FirebaseCrashlytics.getInstance().setCustomKey(CLS_SPACE_NAME, (String) null);
            FirebaseCrashlytics.getInstance().setCustomKey(CLS_SPACE_GUID, (String) null);
        }
    }

}
