// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.callbacks.Callback_callback;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ReminderManager: the store schedules no reminders yet, so no update is ever reported. */
@Implements(value = ReminderManager.class, callNativeMethodsByDefault = true)
public class ShadowReminderManager extends ShadowCppBackedClass {
    @Implementation
    protected void registerReminderUpdateCallback(Callback_callback callback) {
    }
}
