/*
 * Native loader that saves and loads the three navigator settings records.
 */
package com.talrivo.libpipeliner.services.domain.navigator.settings;

import com.talrivo.libpipeliner.CppBackedClass;

public class NavigatorSettingsLoader extends CppBackedClass {

    protected NavigatorSettingsLoader(long pHandle) {
        super(pHandle);
    }

    /**
     * saveSetting is overloaded on three unrelated types, so saveSetting(null) without a cast
     * fails to compile as ambiguous; the loads need distinct names because Java cannot overload on
     * return type alone.
     */
    public native void saveSetting(NavigatorActivitiesSettings navigatorActivitiesSettingsProfile);
    public native void saveSetting(NavigatorManagementSettings navigatorManagementSettingsProfile);
    public native NavigatorActivitiesSettings load_NavigatorActivitiesSettings();
    public native NavigatorManagementSettings load_NavigatorManagementSettings();
    public native void saveSetting(NavigatorTrendOverviewSettings navigatorTrendOverviewSettingsProfile);
    public native NavigatorTrendOverviewSettings load_NavigatorTrendOverviewSettings();

}
