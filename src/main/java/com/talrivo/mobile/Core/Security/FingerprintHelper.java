/*
 * Runs a fingerprint scan through FingerprintManagerCompat and reports the outcome both to the
 * user and to a caller-supplied callback. handleFingerprint cancels any earlier scan, checks
 * availability, stores the callback and starts authentication with a fresh CancellationSignal. The
 * library's events reach this object's own overrides only while that signal is still the current
 * one. Each override shows a Snackbar, or a Toast on success, and then forwards to the stored
 * callback, which cancelSignal clears. Failed attempts are counted and the count is passed to the
 * caller.
 */
package com.talrivo.mobile.Core.Security;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.google.android.material.snackbar.Snackbar;
import com.talrivo.mobile.App;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class FingerprintHelper extends FingerprintManagerCompat.AuthenticationCallback {
    /**
     * Activity used for toasts and as the root view for the Snackbar.
     */
    private Activity context;
    /**
     * Signal of the most recent scan. It is replaced on each successful start and used to tell
     * current events from stale ones.
     */
    private CancellationSignal cancellationSignal;
    private FingerprintManagerCompat fingerprintManager;
    private FingerprintHelperCallback authenticationCallback;

    /**
     * Attempt number passed to the next onAuthenticationFailed; reset to 1 when a scan starts.
     */
    private int attempts = 0;

    /**
     * Caller-facing callback that adds an onAuthenticationFailed overload receiving the attempt
     * number; by default that overload does nothing.
     */
    public static abstract class FingerprintHelperCallback extends FingerprintManagerCompat.AuthenticationCallback {
        public void onAuthenticationFailed(int attempts) {
        }
    }

    public FingerprintHelper(Activity context) {
        this.context = context;

        this.fingerprintManager = FingerprintManagerCompat.from(context);
    }

    private void showToast(String text) {
        Toast.makeText(this.context, text, Toast.LENGTH_LONG).show();
    }

    private void showSnackBar(String text) {
        Snackbar.make(this.context.getWindow().getDecorView().getRootView(), text, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Returns true only when fingerprint hardware exists, at least one fingerprint is enrolled and
     * USE_FINGERPRINT is granted. It uses the application context, so it can be called without an
     * Activity.
     */
    public static boolean checkAvailability() {
        Context context = App.getAppContext();
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);

        if (!manager.isHardwareDetected()) {
            return false;
        }

        if (!manager.hasEnrolledFingerprints()) {
            return false;
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return true;
    }

    /**
     * The callback is cleared first, so a cancellation error reported afterwards still reaches
     * onAuthenticationError, which skips the snackbar for FINGERPRINT_ERROR_CANCELED, but it goes
     * no further.
     */
    public void cancelSignal() {
        this.authenticationCallback = null;

        if (this.cancellationSignal != null) {
            this.cancellationSignal.cancel();
        }
    }

    public void handleFingerprint(FingerprintHelperCallback authCallback) {
        this.cancelSignal();

        if (!checkAvailability() || authCallback == null) {
            return;
        }

        attempts = 1;
        this.authenticationCallback = authCallback;
        this.cancellationSignal = new CancellationSignal();

        if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Each forwarding callback compares this local copy with the field. After a later
        // handleFingerprint replaces the signal, events from this scan are dropped.
        final CancellationSignal signal = this.cancellationSignal;
        this.fingerprintManager.authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (signal == cancellationSignal) {
                    FingerprintHelper.this.onAuthenticationError(errMsgId, errString);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                if (signal == cancellationSignal) {
                    FingerprintHelper.this.onAuthenticationHelp(helpMsgId, helpString);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (signal == cancellationSignal) {
                    FingerprintHelper.this.onAuthenticationFailed();
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if (signal == cancellationSignal) {
                    FingerprintHelper.this.onAuthenticationSucceeded(result);
                }
            }
        }, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // A cancelled scan is still reported to the caller but is not shown to the user.
        if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            this.showSnackBar(GetLang.strById(R.string.lng_fingerprint_auth_help) + ":\n" + errString);
        }

        if (this.authenticationCallback != null) {
            this.authenticationCallback.onAuthenticationError(errMsgId, errString);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        this.showSnackBar(GetLang.strById(R.string.lng_fingerprint_auth_help) + ":\n" + helpString);

        if (this.authenticationCallback != null) {
            this.authenticationCallback.onAuthenticationHelp(helpMsgId, helpString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        this.showSnackBar(GetLang.strById(R.string.lng_fingerprint_auth_failed));

        if (this.authenticationCallback != null) {
            // The post-increment passes the current count and then advances it: the first failure
            // after a start reports 1, the second reports 2.
            this.authenticationCallback.onAuthenticationFailed(attempts++);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        this.showToast(GetLang.strById(R.string.lng_fingerprint_auth_ok));

        if (this.authenticationCallback != null) {
            this.authenticationCallback.onAuthenticationSucceeded(result);
        }
    }
}
