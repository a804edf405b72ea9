// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthentication;
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationMethod;
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationType;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * TwoFactorAuthentication: the second step of a sign-in whose password was right for a user of
 * users.json with "twoFactor" (its methods and the code the server sends). A right code lets
 * loginWithTwoFactorAuthentication sign the user in; nothing confirms a code outside the app here.
 */
@Implements(value = TwoFactorAuthentication.class, callNativeMethodsByDefault = true)
public class ShadowTwoFactorAuthentication extends ShadowCppBackedClass {
    /** The user whose password was right and whose second factor is due; null when none is. */
    static volatile JSONObject pending;
    /** Whether the pending user gave the right code. */
    static volatile boolean confirmed;

    /** A pending second step for u, as login() starts it. */
    static RemoteLoadException start(JSONObject u) {
        pending = u;
        confirmed = false;
        int code = RemoteLoadErrorCode.NeedTwoFactorAuthentication.getValue();
        return ShadowRemoteLoadException.make(code, code, "Two-factor authentication required");
    }

    private static JSONObject second() throws RemoteLoadException {
        JSONObject u = pending;
        if (u == null) {
            throw ShadowRemoteLoadException.make(401, 0, "No sign-in awaits a second factor");
        }
        return u.optJSONObject("twoFactor");
    }

    @Implementation
    protected TwoFactorAuthenticationMethod[] getMethods() throws RemoteLoadException {
        JSONArray list = second().optJSONArray("methods");
        TwoFactorAuthenticationMethod[] methods = new TwoFactorAuthenticationMethod[list.length()];
        for (int i = 0; i < methods.length; i++) {
            JSONObject m = list.optJSONObject(i);
            methods[i] = new TwoFactorAuthenticationMethod(m.optLong("id"), m.optString("name"),
                    TwoFactorAuthenticationType.getItem(m.optInt("type")), m.optString("value"), m.optBoolean("enabled", true),
                    m.optBoolean("suggested"), m.optBoolean("default"), null);
        }
        return methods;
    }

    /** Sends the code through the method (the code is the user's "code" in users.json). */
    @Implementation
    protected void start(long fromMethodId) throws RemoteLoadException {
        for (TwoFactorAuthenticationMethod m : getMethods()) {
            if (m.id == fromMethodId && m.enabled) {
                return;
            }
        }
        throw ShadowRemoteLoadException.make(400, 0, "Unknown two-factor method");
    }

    @Implementation
    protected boolean checkStatus() throws RemoteLoadException {
        second();
        return false;
    }

    @Implementation
    protected boolean challenge(String code) throws RemoteLoadException {
        confirmed = second().optString("code").equals(code);
        return confirmed;
    }
}
