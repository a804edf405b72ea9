// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.AutomationHubItem;
import com.talrivo.libpipeliner.services.domain.Screen;
import com.talrivo.libpipeliner.services.domain.ScreenAccessManager;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ScreenAccessManager: plan features (and automation hub items, by name), each refused until a test's Engine.grantFeature(name); a screen
 * also needs the signed-in user's rights: the screens that the role (MasterRight) lists in
 * denied_screens stay closed.
 */
@Implements(value = ScreenAccessManager.class, callNativeMethodsByDefault = true)
public class ShadowScreenAccessManager extends ShadowCppBackedClass {
    @Implementation
    protected boolean canAccessScreen(Screen screen) {
        Store store = Engine.store();
        AbstractEntity user = store == null ? null : store.find("Client", Engine.clientId());
        AbstractEntity role = user == null ? null : store.find("MasterRight", ShadowAbstractEntity.of(user).str("master_right_id"));
        Object denied = role == null ? null : ShadowAbstractEntity.of(role).value("denied_screens");
        return Engine.feature(screen.name()) && role != null && (denied == null || !denied.toString().contains("\"" + screen.name() + "\""));
    }

    @Implementation
    protected boolean hasAccessToReports() {
        return Engine.feature("Reports");
    }

    @Implementation
    protected boolean hasAccessToProfiles() {
        return Engine.feature("Profiles");
    }

    @Implementation
    protected boolean hasAccessToDocuments() {
        return Engine.feature("Documents");
    }

    @Implementation
    protected boolean hasAccessToNotes() {
        return Engine.feature("Notes");
    }

    @Implementation
    protected boolean canUseBusinessCardReader() {
        return Engine.feature("BusinessCardReader");
    }

    @Implementation
    protected boolean hasTextMessagingEnabled() {
        return Engine.feature("TextMessaging");
    }

    @Implementation
    protected boolean hasLocationTracking() {
        return Engine.feature("LocationTracking");
    }

    @Implementation
    protected boolean hasAutomationHubEnabled(AutomationHubItem item) {
        return Engine.feature(item.name());
    }

    @Implementation
    protected boolean hasAccessToActivityOneToN() {
        return Engine.feature("ActivityOneToN");
    }

    /** The space's BCC address (its "bcc" in spaces.json), which logs the mails sent with it in copy; "" when it has none. */
    @Implementation
    protected String getBccEmailAddress() {
        JSONObject space = Engine.space == null ? null : Engine.space(Engine.space);
        return space == null ? "" : space.optString("bcc");
    }
}
