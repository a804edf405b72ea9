/*
 * Decides when to ask the user to rate the app, keeping its counters in a private
 * SharedPreferences file so they survive restarts. Call onStart on each launch to count it and
 * record the first date, then showIfNeeded to open the dialog once the launch count or the days
 * since that date reach limits read from integer resources. The buttons and cancel feed back into
 * the stored state: rate or never stops all further prompts, while later or cancel restarts the
 * count and date and switches to the later day limit. Each write uses commit, so it is saved
 * before the call returns.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.IntentActionHelper;

import java.util.Date;

public class RatingDialog {

    private static final String PREFS_NAME = "RATING_DIALOG";
    private static final String KEY_LAUNCH_TIMES = "LAUNCH_TIMES";
    private static final String KEY_FIRST_HIT_DATE = "FIRST_HIT_DATE";
    private static final String KEY_WAS_RATED = "WAS_RATED";
    private static final String KEY_WAS_LATER = "WAS_LATER";
    private static final String KEY_NEVER_REMIND = "NEVER_REMIND";

    private Context context;
    private AlertDialog dialog;
    private SharedPreferences preferences;

    public RatingDialog(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Does nothing once the user rated or chose never, so the counters stop changing after that
     * choice.
     */
    public void onStart() {
        if (didRate() || didNeverReminder()) {
            return;
        }

        int launchTimes = preferences.getInt(KEY_LAUNCH_TIMES, 0);

        // -1 marks a date never stored, so the first date is written once and kept on later
        // launches.
        long firstHitDate = preferences.getLong(KEY_FIRST_HIT_DATE, -1);
        if (firstHitDate == -1) {
            registerDate();
        }

        // Pre-increment stores the new count, e.g. 4 stored becomes 5.
        registerHitCount(++launchTimes);
    }

    public void showIfNeeded() {
        if (shouldShow()) {
            tryShow(context);
        }
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void neverReminder() {
        preferences.edit().putBoolean(KEY_NEVER_REMIND, true).commit();
    }

    private void rateNow() {
        IntentActionHelper.intentShowGooglePlayApplication(context);
        preferences.edit().putBoolean(KEY_WAS_RATED, true).commit();
    }

    /**
     * Restarts both thresholds from now and sets the later flag, so shouldShow then uses the later
     * day limit instead of the first one.
     */
    private void remindMeLater() {
        registerDate();
        registerHitCount(0);
        preferences.edit().putBoolean(KEY_WAS_LATER, true).commit();
    }

    private boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private boolean didRate() {
        return preferences.getBoolean(KEY_WAS_RATED, false);
    }

    private boolean didNeverReminder() {
        return preferences.getBoolean(KEY_NEVER_REMIND, false);
    }

    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    /**
     * Returns early if a dialog is already visible, so repeated calls never stack dialogs.
     */
    private void tryShow(Context context) {
        if (isShowing()) {
            return;
        }

        try {
            dialog = null;
            dialog = createDialog(context);
            dialog.show();
            // Buttons are styled only after show(), because AlertDialog creates its button views
            // when shown; any exception from building, showing or styling is logged rather than
            // thrown.
            int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
            for(int whichButton : buttons) {
                Button b = dialog.getButton(whichButton);
                b.setAllCaps(false);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) b.getLayoutParams();
                params.gravity = Gravity.LEFT;
                b.setLayoutParams(params);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Shows when either threshold is reached: enough launches, or enough whole days since the
     * stored date.
     */
    private boolean shouldShow() {
        if (preferences.getBoolean(KEY_NEVER_REMIND, false)) {
            return false;
        }

        if (preferences.getBoolean(KEY_WAS_RATED, false)) {
            return false;
        }

        int launchTimes = preferences.getInt(KEY_LAUNCH_TIMES, 0);
        // With no stored date the default 0 makes the day span count from the epoch.
        long firstHitDate = preferences.getLong(KEY_FIRST_HIT_DATE, 0);
        boolean wasLater = preferences.getBoolean(KEY_WAS_LATER, false);
        long now = new Date().getTime();

        Resources res = context.getResources();
        int launchTimesLimit = res.getInteger(R.integer.rating_launch_times);
        int maxDays;
        if (wasLater) {
            maxDays = res.getInteger(R.integer.rating_max_days_later_after);
        } else {
            maxDays = res.getInteger(R.integer.rating_max_days_after);
        }
        // Example: limit 7 days, first date 8 days ago, so 8 >= 7 shows even with few launches.
        return daysBetween(firstHitDate, now) >= maxDays || launchTimes >= launchTimesLimit;
    }

    /**
     * The cap keeps the count below Integer.MAX_VALUE, so once it reaches MAX_VALUE - 2 an
     * increment gives MAX_VALUE - 1, which is stored as MAX_VALUE - 2 again and never overflows.
     */
    private void registerHitCount(int hitCount) {
        preferences.edit().putInt(KEY_LAUNCH_TIMES, Math.min(hitCount, Integer.MAX_VALUE - 2)).commit();
    }

    private void registerDate() {
        Date now = new Date();
        preferences.edit().putLong(KEY_FIRST_HIT_DATE, now.getTime()).commit();
    }

    /**
     * Integer division by 86,400,000 ms truncates to whole days, e.g. 36 hours gives 1; a negative
     * span gives zero or less.
     */
    private long daysBetween(long left, long right) {
        return (right - left) / (1000 * 60 * 60 * 24);
    }

    /**
     * Built non-cancelable; negative maps to later, neutral to never, positive to rate.
     */
    private AlertDialog createDialog(Context ctx) {
        return new AlertDialog.Builder(ctx)
                .setCancelable(false)
                .setTitle(R.string.lng_rating_title)
                .setMessage(R.string.lng_rating_content)
                .setNegativeButton(R.string.lng_rating_btn_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        remindMeLater();
                    }
                })
                .setNeutralButton(R.string.lng_rating_btn_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        neverReminder();
                    }
                })
                .setPositiveButton(R.string.lng_rating_btn_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        rateNow();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Cancel can only happen if setCancelable(true) was called after showing, and
                    // is treated the same as later.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        remindMeLater();
                    }
                })
                .create();
    }

}
