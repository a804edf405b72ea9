// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.domain.notifications.NotificationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** NotificationManager: the server holds no in-app notifications. */
@Implements(value = NotificationManager.class, callNativeMethodsByDefault = true)
public class ShadowNotificationManager extends ShadowCppBackedClass {
    @Implementation
    protected boolean hasUnseenNotifications() {
        return false;
    }
}
