// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.SubscriptionClassification;
import com.talrivo.libpipeliner.constants.SubscriptionProductTier;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.libpipeliner.token.TeamSpaceStatus;
import com.talrivo.libpipeliner.token.TokenManagerInterface;
import com.talrivo.libpipeliner.token.TrackingInfo;
import com.talrivo.libpipeliner.token.data.AuthenticationInfo;
import com.talrivo.libpipeliner.token.data.Idp;
import com.talrivo.libpipeliner.token.data.SpaceSelectedInfo;
import com.talrivo.libpipeliner.token.data.SpaceSelectedStatus;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;
import com.talrivo.libpipeliner.token.data.TokenUserProfile;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * TokenManagerInterface: sign-in against users.json (a wrong password is refused with HTTP 401, an
 * unknown email with RemoteLoadErrorCode.UnknownUser), the user's spaces, the last opened space
 * and the application settings, all in Engine.
 */
@Implements(value = TokenManagerInterface.class, callNativeMethodsByDefault = true)
public class ShadowTokenManagerInterface extends ShadowCppBackedClass {
    /** The engine's own identity provider, the only one here. */
    static final Idp IDP = new Idp(0, true, "Talrivo", true);

    private static RemoteLoadException unknownUser() {
        int code = RemoteLoadErrorCode.UnknownUser.getValue();
        return ShadowRemoteLoadException.make(code, code, "Unknown user");
    }

    @Implementation
    protected boolean hasToken() {
        return Engine.user != null;
    }

    @Implementation
    protected boolean hasExpired() {
        return false;
    }

    @Implementation
    protected boolean hasHighSecurity() {
        return false;
    }

    @Implementation
    protected AuthenticationInfo getAuthenticationInfo(String email) throws RemoteLoadException {
        JSONObject u = Engine.user(email);
        if (u == null) {
            throw unknownUser();
        }
        return new AuthenticationInfo(u.optString("firstName") + " " + u.optString("lastName"), u.optString("email"), "");
    }

    @Implementation
    protected void login(String username, String password) throws RemoteLoadException {
        JSONObject u = Engine.user(username);
        if (u == null || !u.optString("password").equals(password)) {
            throw ShadowRemoteLoadException.make(401, 0, "Invalid email or password");
        }
        if (Engine.user == null || !Engine.user.optString("email").equals(u.optString("email"))) {
            Engine.space = null;
        }
        Engine.user = u;
    }

    @Implementation
    protected void forgotPassword(String userName) throws RemoteLoadException {
        if (Engine.user(userName) == null) {
            throw unknownUser();
        }
    }

    @Implementation
    protected TokenUserProfile getUserProfile() {
        return Engine.user == null ? null : ShadowTokenUserProfile.of(Engine.user);
    }

    @Implementation
    protected byte[] getClientPicture() {
        return null;
    }

    @Implementation
    protected Idp getCurrentIdp() {
        return IDP;
    }

    @Implementation
    protected TokenSpaceDbInfo[] getAllSpaces() {
        List<JSONObject> spaces = Engine.spaces();
        TokenSpaceDbInfo[] result = new TokenSpaceDbInfo[spaces.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ShadowTokenSpaceDbInfo.of(spaces.get(i));
        }
        return result;
    }

    @Implementation
    protected TokenSpaceDbInfo getSpaceByName(String spaceName) {
        return ShadowTokenSpaceDbInfo.of(Engine.space(spaceName));
    }

    @Implementation
    protected TokenSpaceDbInfo getLastOpenedSpace() {
        String name = Engine.space;
        return name == null ? null : getSpaceByName(name);
    }

    @Implementation
    protected void setLastOpenedSpace(TokenSpaceDbInfo space) {
        Engine.space = ShadowTokenSpaceDbInfo.name(space);
    }

    @Implementation
    protected void unsetLastOpenedSpace() {
        Engine.space = null;
    }

    @Implementation
    protected SpaceSelectedInfo getSpaceSelectedInfo(TokenSpaceDbInfo space) {
        return new SpaceSelectedInfo(SpaceSelectedStatus.Success, null);
    }

    /** The space's database version matches the app's (no seamless upgrade). */
    @Implementation
    protected TeamSpaceStatus getSpaceStatus(TokenSpaceDbInfo actual) {
        return TeamSpaceStatus.Ok;
    }

    /** The spaces of spaces.json are the server's: there is nothing newer to load. */
    @Implementation
    protected void reloadRemote() {
    }

    @Implementation
    protected TrackingInfo getTrackingInfo() {
        JSONObject space = Engine.space == null ? null : Engine.space(Engine.space);
        return new TrackingInfo(Engine.user.optString("email"), 0, space == null ? "" : space.optString("displayName"),
                SubscriptionProductTier.Unknown, 0, 0, SubscriptionClassification.Unknown);
    }

    @Implementation
    protected String getApplicationSetting(String key) {
        return Engine.settings.getOrDefault(key, "");
    }

    @Implementation
    protected void setApplicationSetting(String key, String val) {
        Engine.settings.put(key, val);
    }

    @Implementation
    protected boolean getIsBgSyncOn() {
        return Engine.backgroundSync;
    }

    @Implementation
    protected void setIsBgSyncOn(boolean val) {
        Engine.backgroundSync = val;
    }
}
