/*
 * Exposes native queries about access to screens and features. These are boolean checks, one of
 * which takes a Screen and another an AutomationHubItem, plus getBccEmailAddress, which returns a
 * String.
 */
package com.talrivo.libpipeliner.services.domain;

import com.talrivo.libpipeliner.CppBackedClass;

public class ScreenAccessManager extends CppBackedClass {

    protected ScreenAccessManager(long handle) {
        super(handle);
    }

    public native boolean isStandalone();
    public native boolean canAccessScreen(Screen screen) ;
    public native boolean hasEnabledAdvancedPermissions();
    public native boolean hasAccessToProfiles();
    /**
     * AutomationHubItem is used without an import, so it resolves from this same package.
     */
    public native boolean hasAutomationHubEnabled(AutomationHubItem item);
    public native boolean hasAccessToReports();
    public native boolean hasAccessToDocuments();
    public native boolean hasAccessToInAppNotifications() ;
    public native boolean hasAccessToActivityOneToN();
    public native boolean hasTextMessagingEnabled() ;
    public native boolean canUseBusinessCardReader() ;
    public native boolean hasAccessToNotes();
    public native boolean hasLocationTracking() ;
    public native String getBccEmailAddress() ;
}
