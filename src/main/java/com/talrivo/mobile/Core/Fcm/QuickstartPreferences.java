/*
 * Keys for registration: a local broadcast action and a preference flag.
 */
package com.talrivo.mobile.Core.Fcm;

public final class QuickstartPreferences {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
