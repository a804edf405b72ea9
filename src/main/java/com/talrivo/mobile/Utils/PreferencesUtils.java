/*
 * Reads and writes a few user settings in one SharedPreferences object, which is fetched once from
 * Utility.getGlobalPref() when the class loads. Each setting pairs a private key constant with a
 * static getter and setter. Setters write with apply(), which stores the value in memory at once
 * and saves it to disk in the background.
 */
package com.talrivo.mobile.Utils;

import android.content.SharedPreferences;

public final class PreferencesUtils {
    private static final SharedPreferences prefs = Utility.getGlobalPref();

    private final static String SHAKE_TO_CREATE_ACTIVITY = "SHAKE_TO_CREATE_ACTIVITY";
    public static boolean isShakeToCreateActivityEnabled() {
        // Shake-to-create counts as enabled until a value has been stored.
        return prefs.getBoolean(SHAKE_TO_CREATE_ACTIVITY, true);
    }

    public static void setIsShakeToCreateActivityEnabled(boolean isEnabled) {
        prefs.edit().putBoolean(SHAKE_TO_CREATE_ACTIVITY, isEnabled).apply();
    }

    private final static String CALLER_OVERVIEW = "callerOverview.enabled";
    public static boolean isCallerOverviewEnabled() {
        return false;
    }

    public static void setCallerOverviewEnabled(boolean isEnabled) {
        prefs.edit().putBoolean(CALLER_OVERVIEW, isEnabled).apply();
    }

    private final static String CALLER_OVERVIEW_Y = "callerOverview.y";
    public static int getCallerOverviewYOffset() {
        // Returns 0 until an offset has been stored.
        return prefs.getInt(CALLER_OVERVIEW_Y, 0);
    }

    public static void setCallerOverviewYOffset(int yOffset) {
        prefs.edit().putInt(CALLER_OVERVIEW_Y, yOffset).apply();
    }

    private final static String EMAIL_LOGIN = "login.email";
    public static String getEmailForLogin() {
        // Returns null if no login email was ever saved.
        return prefs.getString(EMAIL_LOGIN, null);
    }

    public static void setEmailForLogin(String login) {
        prefs.edit().putString(EMAIL_LOGIN, login).apply();
    }

    /**
     * Private so the class is only used through its static members.
     */
    private PreferencesUtils() {}
}
