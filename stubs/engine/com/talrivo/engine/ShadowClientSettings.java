// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.domain.client.ClientSettings;
import com.talrivo.libpipeliner.services.domain.client.DefaultAppointmentDuration;
import com.talrivo.libpipeliner.services.domain.client.DefaultTaskDueDateOffset;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ClientSettings: the signed-in user's defaults, kept in the settings "client.*": a new
 * appointment lasts an hour, a new task is due today, a copy is not filled in, location tracking
 * is not accepted.
 */
@Implements(value = ClientSettings.class, callNativeMethodsByDefault = true)
public class ShadowClientSettings extends ShadowCppBackedClass {
    private static String get(String name, Object byDefault) {
        return Engine.settings.getOrDefault("client." + name, String.valueOf(byDefault));
    }

    private static void put(String name, Object value) {
        Engine.settings.put("client." + name, String.valueOf(value));
    }

    @Implementation
    protected DefaultAppointmentDuration getDefaultAppointmentDuration() {
        return DefaultAppointmentDuration.getItem(Integer.parseInt(get("appointmentDuration", DefaultAppointmentDuration.OneHour.getValue())));
    }

    @Implementation
    protected void setDefaultAppointmentDuration(DefaultAppointmentDuration duration) {
        put("appointmentDuration", duration.getValue());
    }

    @Implementation
    protected DefaultTaskDueDateOffset getDefaultTaskDueDateOffset() {
        return DefaultTaskDueDateOffset.getItem(Integer.parseInt(get("taskDueDateOffset", DefaultTaskDueDateOffset.Today.getValue())));
    }

    @Implementation
    protected void setDefaultTaskDueDateOffset(DefaultTaskDueDateOffset offset) {
        put("taskDueDateOffset", offset.getValue());
    }

    @Implementation
    protected boolean getAutoPopulateCopyByDefault() {
        return Boolean.parseBoolean(get("autoPopulateCopy", false));
    }

    @Implementation
    protected void setAutoPopulateCopyByDefault(boolean value) {
        put("autoPopulateCopy", value);
    }

    @Implementation
    protected boolean hasUserAcceptedLocationTracking() {
        return Boolean.parseBoolean(get("locationTracking", false));
    }

    @Implementation
    protected void setUserAcceptedLocationTracking(boolean accepted) {
        put("locationTracking", accepted);
    }
}
