// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.domain.client.FcmTokenData;
import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.constants.SubscriptionClassification;
import com.talrivo.libpipeliner.constants.SubscriptionProductTier;
import com.talrivo.libpipeliner.sync.rest.RemoteConfig;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.libpipeliner.sync.rest.StorageServiceCookie;
import com.talrivo.libpipeliner.token.MobilePlatform;
import com.talrivo.libpipeliner.token.TeamSpaceStatus;
import com.talrivo.libpipeliner.token.TokenManagerInterface;
import com.talrivo.libpipeliner.token.TrackingInfo;
import com.talrivo.libpipeliner.token.data.AuthenticationInfo;
import com.talrivo.libpipeliner.token.data.Idp;
import com.talrivo.libpipeliner.token.data.SpaceSelectedInfo;
import com.talrivo.libpipeliner.token.data.SpaceSelectedStatus;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;
import com.talrivo.libpipeliner.token.data.TokenUserProfile;
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthentication;

import org.json.JSONArray;
import org.json.JSONException;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * TokenManagerInterface: sign-in against users.json (a wrong password is refused with HTTP 401, an
 * unknown email with RemoteLoadErrorCode.UnknownUser) gives a token that expires after
 * Engine.TOKEN_LIFETIME, the user's spaces, the last opened space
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

    /** The storage service (documents, note images) knows the signed-in user by one cookie, its user id. */
    @Implementation
    protected StorageServiceCookie[] getStorageServiceCookies() throws RemoteLoadException {
        if (Engine.user == null) {
            throw unknownUser();
        }
        return new StorageServiceCookie[] {new StorageServiceCookie("storage_user", String.valueOf(Engine.user.optInt("userId")))};
    }

    /** The token's lifetime ended (Engine.tokenExpires). */
    @Implementation
    protected boolean hasExpired() {
        return Engine.user != null && System.currentTimeMillis() >= Engine.tokenExpires;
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
        if (u.has("twoFactor")) {
            throw ShadowTwoFactorAuthentication.start(u);
        }
        signIn(u, null);
    }

    /** Signs u in through idp (null: the engine's own): a new user forgets the last opened space. */
    private static void signIn(JSONObject u, Idp idp) {
        if (Engine.user == null || !Engine.user.optString("email").equals(u.optString("email"))) {
            Engine.space = null;
        }
        Engine.user = u;
        Engine.tokenExpires = System.currentTimeMillis() + Engine.TOKEN_LIFETIME;
        Engine.idp = idp;
    }

    /** The user of an id token that issuer gave (for audience, when not null), through idp; refused as a bad token or an unknown user. */
    private static void signIn(String token, String issuer, String audience, Idp idp) throws RemoteLoadException {
        JSONObject payload = IdentityProviders.check(token, issuer, audience);
        if (payload == null) {
            throw ShadowRemoteLoadException.make(401, 0, "Invalid token");
        }
        JSONObject u = Engine.user(payload.optString("email"));
        if (u == null) {
            throw unknownUser();
        }
        signIn(u, idp == null ? idp(payload.optLong("idp")) : idp);
    }

    /** The identity provider with this id: a space's of spaces.json, or the engine's own. */
    static Idp idp(long id) {
        JSONArray spaces = (JSONArray) Engine.read("spaces.json");
        for (int i = 0; i < spaces.length(); i++) {
            JSONObject idp = spaces.optJSONObject(i).optJSONObject("idp");
            if (idp != null && idp.optLong("id") == id) {
                return new Idp(id, false, idp.optString("name"), true);
            }
        }
        return IDP;
    }

    /** The app passes the id token first and the server client id second. */
    @Implementation
    protected void loginWithGoogle(String idToken, String serverClientId) throws RemoteLoadException {
        signIn(idToken, IdentityProviders.GOOGLE, serverClientId, new Idp(11, false, "Google", true));
    }

    /** The app passes the id token first and its redirect URI second. */
    @Implementation
    protected void loginWithMs(String idToken, String redirectUri) throws RemoteLoadException {
        signIn(idToken, IdentityProviders.MICROSOFT, null, new Idp(12, false, "Microsoft", true));
    }

    /** A JWT of the accounts server, given after a space's identity provider confirmed the user. */
    @Implementation
    protected void loginWithPipelinerJwtToken(String jwtToken) throws RemoteLoadException {
        signIn(jwtToken, Engine.ACCOUNTS_URL, null, null);
    }

    @Implementation
    protected TwoFactorAuthentication getTwoFactorAuthentication() {
        return Natives.make(TwoFactorAuthentication.class);
    }

    @Implementation
    protected void loginWithTwoFactorAuthentication() throws RemoteLoadException {
        JSONObject u = ShadowTwoFactorAuthentication.pending;
        if (u == null || !ShadowTwoFactorAuthentication.confirmed) {
            throw ShadowRemoteLoadException.make(401, 0, "Two-factor authentication not confirmed");
        }
        ShadowTwoFactorAuthentication.pending = null;
        signIn(u, null);
    }

    @Implementation
    protected void forgotPassword(String userName) throws RemoteLoadException {
        if (Engine.user(userName) == null) {
            throw unknownUser();
        }
    }

    /** The server keeps the device's push token for the signed-in user: registered while one is signed in. */
    @Implementation
    protected boolean registerFcmToken(FcmTokenData token) {
        return Engine.user != null && token.fcmToken != null;
    }

    @Implementation
    protected TokenUserProfile getUserProfile() {
        return Engine.user == null ? null : ShadowTokenUserProfile.of(Engine.user);
    }

    @Implementation
    protected byte[] getClientPicture() {
        return null;
    }

    /** The user's default identity provider, one of getAllIdps, kept on the user's account (Engine.changedUsers). */
    @Implementation
    protected void changeDefaultIdp(Idp defaultIdp) throws RemoteLoadException {
        if (Engine.user == null) {
            throw unknownUser();
        }
        for (Idp idp : getAllIdps()) {
            if (idp.id == defaultIdp.id) {
                try {
                    JSONObject user = new JSONObject(Engine.user.toString()).put("defaultIdp", idp.id);
                    Engine.changedUsers.put(user.optString("email").toLowerCase(Locale.ROOT), user);
                    Engine.user = user;
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        throw ShadowRemoteLoadException.make(400, 0, "Unknown identity provider");
    }

    @Implementation
    protected Idp getCurrentIdp() {
        Idp idp = Engine.idp;
        return idp == null ? IDP : idp;
    }

    /** The identity providers that the user can sign in through: the engine's own and those of the user's spaces. */
    @Implementation
    protected Idp[] getAllIdps() {
        List<Idp> idps = new ArrayList<>(List.of(IDP));
        for (JSONObject s : Engine.spaces()) {
            if (s.has("idp")) {
                idps.add(idp(s.optJSONObject("idp").optLong("id")));
            }
        }
        return idps.toArray(new Idp[0]);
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

    /** The last opened space; without one the engine's error. */
    @Implementation
    protected TokenSpaceDbInfo getLastOpenedSpaceOrFail() throws SqliteSyncException {
        TokenSpaceDbInfo space = getLastOpenedSpace();
        if (space == null) {
            throw Natives.make(SqliteSyncException.class, "No space was opened");
        }
        return space;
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
        long idp = space.getIdp().id;
        long current = getCurrentIdp().id;
        // A space of the engine's own provider (0) also takes a Google (11) or Microsoft (12) sign-in.
        if (idp == current || idp == 0 && (current == 11 || current == 12)) {
            return new SpaceSelectedInfo(SpaceSelectedStatus.Success, null);
        }
        // The space's identity provider must confirm the user: its sign-in page at the accounts server.
        return new SpaceSelectedInfo(SpaceSelectedStatus.NeedIDP, Engine.ACCOUNTS_URL + "/sso/" + idp);
    }

    /** Compares the space's database version (Engine.setSpaceVersion) with the app's. */
    @Implementation
    protected TeamSpaceStatus getSpaceStatus(TokenSpaceDbInfo actual) {
        int version = actual.getVersion();
        return version == Engine.VERSION ? TeamSpaceStatus.Ok
                : version > Engine.VERSION ? TeamSpaceStatus.SpaceIsNewer : TeamSpaceStatus.SpaceIsOlder;
    }

    @Implementation
    protected String getStoreLink(MobilePlatform mobilePlatform, int applicationProduct) {
        return mobilePlatform == MobilePlatform.PlatformAndroid
                ? "https://play.google.com/store/apps/details?id=com.talrivo.pipelinercrm" : "";
    }

    /** The portal page that upgrades the space's subscription; only its subscription admin gets one. */
    @Implementation
    protected String getCustomerPortalUpgradeLink(String prodCode, TokenSpaceDbInfo ds) {
        return ds.isSubscriptionAdmin() ? prodCode + "/subscriptions/" + ds.getGuid() + "/upgrade" : "";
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

    /** The server address for the app's own HTTP calls, the signed-in user's token and the last opened space. */
    @Implementation
    protected RemoteConfig getRemoteConfig() {
        return new RemoteConfig(Engine.remoteUrl, String.valueOf(Engine.user.optInt("userId")), Engine.space);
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
