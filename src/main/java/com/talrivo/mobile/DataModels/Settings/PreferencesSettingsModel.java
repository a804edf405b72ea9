/*
 * Reads and writes the client setting that decides whether copy autopopulation is on by default,
 * through the service container's client settings.
 */
package com.talrivo.mobile.DataModels.Settings;

import android.content.Context;

import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.mobile.DataModels.ApplicationSettingsModel;
import com.talrivo.mobile.Utils.DebugUtilsKtKt;

public class PreferencesSettingsModel extends ApplicationSettingsModel {
    public PreferencesSettingsModel(Context context) {
        super(context);
    }

    public boolean getAutopopulateValue() {
        return getGm().getServiceContainer().getClientSettings().getAutoPopulateCopyByDefault();
    }

    public void setAutopopulateValue(Boolean value) throws RemoteLoadException {
        // Writing may throw RemoteLoadException, and this check requires the setter to run off the
        // main thread; the getter has no such check.
        DebugUtilsKtKt.checkIsNotMainThread();
        getGm().getServiceContainer().getClientSettings().setAutoPopulateCopyByDefault(value);
    }
}
