// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.token.data.Idp;
import com.talrivo.libpipeliner.token.data.LicenseTier;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * TokenSpaceDbInfo: a space of spaces.json. Its subscription has ended (expired, tier Unknown)
 * unless a test granted it through Engine.grantSubscription; a space of spaces.json with "trial" is
 * on a trial subscription.
 */
@Implements(value = TokenSpaceDbInfo.class, callNativeMethodsByDefault = true)
public class ShadowTokenSpaceDbInfo extends ShadowCppBackedClass {
    private JSONObject space;

    static TokenSpaceDbInfo of(JSONObject space) {
        if (space == null) {
            return null;
        }
        TokenSpaceDbInfo info = Natives.make(TokenSpaceDbInfo.class);
        Shadow.<ShadowTokenSpaceDbInfo>extract(info).space = space;
        return info;
    }

    static String name(TokenSpaceDbInfo info) {
        return info == null ? null : Shadow.<ShadowTokenSpaceDbInfo>extract(info).space.optString("name");
    }

    @Implementation
    protected String getName() {
        return space.optString("name");
    }

    @Implementation
    protected String getDisplayName() {
        return space.optString("displayName");
    }

    @Implementation
    protected String getGuid() {
        return space.optString("guid");
    }

    @Implementation
    protected String getClientId() {
        return space.optJSONObject("users").optString(Engine.user.optString("email"));
    }

    @Implementation
    protected Idp getIdp() {
        JSONObject idp = space.optJSONObject("idp");
        return idp == null ? ShadowTokenManagerInterface.IDP : new Idp(idp.optLong("id"), false, idp.optString("name"), true);
    }

    @Implementation
    protected int getVersion() {
        return Engine.version(getName());
    }

    @Implementation
    protected int getProduct_family() {
        return 0;
    }

    /** Refused unless a test granted the feature SubscriptionAdmin. */
    @Implementation
    protected boolean isSubscriptionAdmin() {
        return Engine.feature("SubscriptionAdmin");
    }

    @Implementation
    protected byte[] getImage() {
        return null;
    }

    @Implementation
    protected LicenseTier getTier() {
        return Engine.tier(getName());
    }

    @Implementation
    protected boolean hasExpired() {
        return !Engine.subscribed(getName());
    }

    @Implementation
    protected boolean isTrial() {
        return space.optBoolean("trial");
    }

    @Implementation
    protected boolean isSuspended() {
        return Engine.suspended(getName());
    }

    @Implementation
    protected boolean isDeleted() {
        return false;
    }
}
