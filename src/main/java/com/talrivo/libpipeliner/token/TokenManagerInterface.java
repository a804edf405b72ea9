/*
 * Abstract native base for token managers. It covers password, JWT, Google, Microsoft, Apple and
 * two-factor login, plus client and FCM registration. It also handles space lookup and selection,
 * identity providers, settings, the background sync flag and store links. This class declares no
 * fields, and every method is native, bound to the handle given to the constructor. Each method
 * declares SqliteSyncException, RemoteLoadException, both or neither. Callers must catch exactly
 * what each one declares.
 */
package com.talrivo.libpipeliner.token;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.DomainException;
import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.services.domain.client.ClientRegistrationData;
import com.talrivo.libpipeliner.services.domain.client.FcmTokenData;
import com.talrivo.libpipeliner.sync.rest.RemoteConfig;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.libpipeliner.sync.rest.StorageServiceCookie;
import com.talrivo.libpipeliner.token.data.AuthenticationInfo;
import com.talrivo.libpipeliner.token.data.Idp;
import com.talrivo.libpipeliner.token.data.SpaceSelectedInfo;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;
import com.talrivo.libpipeliner.token.data.TokenUserProfile;
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthentication;

public abstract class TokenManagerInterface extends CppBackedClass {
    protected TokenManagerInterface(long cppHandle) {
        super(cppHandle);
    }

    /**
     * The version comes back as a double, not a string.
     */
    public native double getVersion();
    public native String getApplicationSetting (String key);
    public native void setApplicationSetting (String key, String val);
    public native String[] getModules();
    public native TokenSpaceDbInfo getLastOpenedSpaceOrFail() throws SqliteSyncException;
    public native RemoteConfig getRemoteConfig();
    /**
     * hasToken declares no checked exception, while hasHighSecurity and hasExpired declare
     * SqliteSyncException.
     */
    public native boolean hasToken();
    public native boolean hasHighSecurity() throws SqliteSyncException;
    public native boolean hasExpired() throws SqliteSyncException;
    public native byte[] getClientPicture();
    /**
     * Declares both SqliteSyncException and RemoteLoadException. loginWithPipelinerJwtToken
     * declares only RemoteLoadException.
     */
    public native void login(String username, String password) throws SqliteSyncException, RemoteLoadException;
    public native void loginWithPipelinerJwtToken(String jwtToken) throws RemoteLoadException;
    public native AuthenticationInfo getAuthenticationInfo(String password) throws RemoteLoadException;
    /**
     * registerClient and registerFcmToken are the only methods here that can also throw
     * DomainException.
     */
    public native void registerClient(ClientRegistrationData data) throws RemoteLoadException, DomainException;
    public native void loginWithGoogle(String email, String idToken) throws SqliteSyncException, RemoteLoadException;
    public native void loginWithMs(String email, String idToken) throws SqliteSyncException, RemoteLoadException;
    /**
     * The argument order differs from loginWithGoogle and loginWithMs. Here the token comes first
     * and the email second, so swapped strings still compile.
     */
    public native void loginWithApple(String identityToken, String email) throws SqliteSyncException, RemoteLoadException;
    public native TokenUserProfile getUserProfile() throws SqliteSyncException;
    public native boolean registerFcmToken(FcmTokenData token) throws RemoteLoadException, DomainException;
    public native String getAccountsUrl();
    public native String getServerApiUrl();
    public native boolean isJwtTokenValid(String token);
    /**
     * Takes a TokenSpaceDbInfo, as obtained from getAllSpaces, getSpaceByGuid or getSpaceByName.
     */
    public native SpaceSelectedInfo getSpaceSelectedInfo(TokenSpaceDbInfo space) throws RemoteLoadException;
    public native void forgotPassword(String userName) throws RemoteLoadException;
    public native Idp[] getAllIdps();
    public native Idp getCurrentIdp();
    public native AuthenticationInfo getSpaceAuthenticationInfo(TokenSpaceDbInfo space) throws RemoteLoadException;
    /**
     * getAllSpaces returns an array, not a List, unlike DummyTokenManager's setDisallowedModules.
     */
    public native TokenSpaceDbInfo[] getAllSpaces() throws SqliteSyncException;
    public native TokenSpaceDbInfo getLastOpenedSpace() throws SqliteSyncException;
    /**
     * Pairs with getLastOpenedSpace. The unset call below declares no exception, while set and get
     * declare SqliteSyncException.
     */
    public native void setLastOpenedSpace(TokenSpaceDbInfo space) throws SqliteSyncException;
    public native void unsetLastOpenedSpace();
    /**
     * These are two lookups of a space, one by its GUID string and one by its name. Both declare
     * SqliteSyncException.
     */
    public native TokenSpaceDbInfo getSpaceByGuid(String spaceGuid) throws SqliteSyncException;
    public native TokenSpaceDbInfo getSpaceByName(String spaceName) throws SqliteSyncException;
    public native void changeDefaultIdp(Idp defaultIdp) throws RemoteLoadException;
    /**
     * reload and reloadRemote both declare store and server exceptions, so callers must handle
     * both.
     */
    public native void reload() throws SqliteSyncException, RemoteLoadException;
    public native void reloadRemote() throws SqliteSyncException, RemoteLoadException;
    public native boolean getIsBgSyncOn() throws SqliteSyncException;
    public native void setIsBgSyncOn(boolean val) throws SqliteSyncException;
    /**
     * Takes a password but declares no checked exception.
     */
    public native void refreshToken(String password);
    public native TeamSpaceStatus getSpaceStatus(TokenSpaceDbInfo actual);
    public native String getCustomerPortalUpgradeLink(String prodCode, TokenSpaceDbInfo ds);
    /**
     * The only login method without arguments. getTwoFactorAuthentication returns a
     * TwoFactorAuthentication object.
     */
    public native void loginWithTwoFactorAuthentication() throws SqliteSyncException, RemoteLoadException;
    public native TwoFactorAuthentication getTwoFactorAuthentication();
    public native StorageServiceCookie[] getStorageServiceCookies() throws RemoteLoadException;
    public native TrackingInfo getTrackingInfo();
    /**
     * The platform is a MobilePlatform, but applicationProduct is a raw int with no enum here.
     */
    public native String getStoreLink(MobilePlatform mobilePlatform, int applicationProduct);
}
