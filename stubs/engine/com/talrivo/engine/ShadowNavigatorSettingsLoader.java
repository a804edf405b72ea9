// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorActivitiesSettings;
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorChartEnum;
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorManagementSettings;
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorSettingsLoader;
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorTrendOverviewSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * NavigatorSettingsLoader: the home screen's settings as last saved, each load a copy. Until saved:
 * activities of every kind, 5 of each list; the widgets activities, trend and suggestions shown, the
 * target widget hidden; all three trend lines.
 */
@Implements(value = NavigatorSettingsLoader.class, callNativeMethodsByDefault = true)
public class ShadowNavigatorSettingsLoader extends ShadowCppBackedClass {
    private NavigatorActivitiesSettings activities = new NavigatorActivitiesSettings(true, true, true, 5);
    private NavigatorManagementSettings management = new NavigatorManagementSettings(new ArrayList<>(List.of(
            NavigatorChartEnum.Activities, NavigatorChartEnum.Trend, NavigatorChartEnum.Suggestions, NavigatorChartEnum.Target)),
            false, true, true, true);
    private NavigatorTrendOverviewSettings trend = new NavigatorTrendOverviewSettings(true, true, true);

    /** A deep copy, as a native load makes a new object each time. */
    @SuppressWarnings("unchecked")
    static <T extends Serializable> T copy(T settings) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(settings);
            return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected NavigatorActivitiesSettings load_NavigatorActivitiesSettings() {
        return copy(activities);
    }

    @Implementation
    protected void saveSetting(NavigatorActivitiesSettings settings) {
        activities = copy(settings);
    }

    @Implementation
    protected NavigatorManagementSettings load_NavigatorManagementSettings() {
        return copy(management);
    }

    @Implementation
    protected void saveSetting(NavigatorManagementSettings settings) {
        management = copy(settings);
    }

    @Implementation
    protected NavigatorTrendOverviewSettings load_NavigatorTrendOverviewSettings() {
        return copy(trend);
    }

    @Implementation
    protected void saveSetting(NavigatorTrendOverviewSettings settings) {
        trend = copy(settings);
    }
}
