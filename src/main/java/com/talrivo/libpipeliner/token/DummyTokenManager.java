/*
 * Token manager that adds native profile, logout, module and settings calls on top of
 * TokenManagerInterface. Overloads pair each call with a longer form. updateProfile can take
 * avatar bytes, and logout can take an updateServer flag. setUserSetting can take a value alone or
 * a key with it.
 */
package com.talrivo.libpipeliner.token;

import com.talrivo.libpipeliner.services.domain.client.LoggedClientInfo;

import java.util.List;

public class DummyTokenManager extends TokenManagerInterface {
    protected DummyTokenManager(long cppHandle) {
        super(cppHandle);
    }

    /**
     * The only static member here. It reads a user id without needing an instance.
     */
    public static native int getUserId ();
    public native void updateProfile (LoggedClientInfo loggedUser);
    public native void updateProfile (LoggedClientInfo loggedUser, byte[] avatar);
    public native void logout();
    public native void logout(boolean updateServer);
    public native void setDisallowedModules (List<String> modules);
    public native String getSetting (String key);
    public native void setSetting (String key, String value);
    public native String getUserSetting (String key);
    public native void setUserSetting (String value);
    public native void setUserSetting (String key, String value);
    public native String getOnlineServiceSetting (OnlineServices service);
}
