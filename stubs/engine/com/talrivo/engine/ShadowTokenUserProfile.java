// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.token.data.Idp;
import com.talrivo.libpipeliner.token.data.TokenUserProfile;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** TokenUserProfile: the signed-in user's entry of users.json (as the user changed it). */
@Implements(value = TokenUserProfile.class, callNativeMethodsByDefault = true)
public class ShadowTokenUserProfile extends ShadowCppBackedClass {
    private JSONObject user;

    static TokenUserProfile of(JSONObject user) {
        TokenUserProfile profile = Natives.make(TokenUserProfile.class);
        Shadow.<ShadowTokenUserProfile>extract(profile).user = user;
        return profile;
    }

    @Implementation
    protected String getFirstName() {
        return user.optString("firstName");
    }

    @Implementation
    protected String getMiddleName() {
        return user.optString("middleName");
    }

    @Implementation
    protected String getLastName() {
        return user.optString("lastName");
    }

    @Implementation
    protected String getEmail() {
        return user.optString("email");
    }

    @Implementation
    protected int getUserId() {
        return user.optInt("userId");
    }

    @Implementation
    protected byte[] getPicture() {
        return null;
    }

    /** The identity provider the user chose as default (TokenManagerInterface.changeDefaultIdp); at first the engine's own. */
    @Implementation
    protected Idp getDefaultUserIpd() {
        return user.has("defaultIdp") ? ShadowTokenManagerInterface.idp(user.optLong("defaultIdp")) : ShadowTokenManagerInterface.IDP;
    }
}
