/*
 * Serializable bundle of a current FCM token, an APNs token, the previous FCM token and a platform
 * string; the constructor stores all four as given, nulls included.
 */
package com.talrivo.libpipeliner.services.domain.client;

import java.io.Serializable;

public class FcmTokenData implements Serializable {

    public String fcmToken;
    public String apnsToken;
    public String previousFcmToken;
    public String platform;

    public FcmTokenData(String fcmToken, String apnsToken, String previousFcmToken, String platform) {
        this.fcmToken = fcmToken;
        this.apnsToken = apnsToken;
        this.previousFcmToken = previousFcmToken;
        this.platform = platform;
    }
}
