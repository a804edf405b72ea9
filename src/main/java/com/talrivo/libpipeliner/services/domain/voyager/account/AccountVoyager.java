/*
 * Native-backed Voyager for accounts: getData builds an AccountVoyagerResult for a given Profile,
 * and getSettings and setSettings pass AccountVoyagerSettings to and from native code.
 */
package com.talrivo.libpipeliner.services.domain.voyager.account;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.services.domain.voyager.Voyager;

public class AccountVoyager extends CppBackedClass implements Voyager {

    protected AccountVoyager(long handle) {
        super(handle);
    }

    public native AccountVoyagerResult getData(Profile profile);
    public native AccountVoyagerSettings getSettings();
    public native void setSettings(AccountVoyagerSettings settings);
}
