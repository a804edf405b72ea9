// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.editing.content.AccountProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ActivityProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ContactProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.FeedProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ProfileTab;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Map;

/**
 * ProfileContent: a saved view's filter being edited, a copy of its record's "filter" (as ListQuery
 * reads it) that commit writes back to the record and dispose drops.
 */
@Implements(value = ProfileContent.class, callNativeMethodsByDefault = true)
public class ShadowProfileContent extends ShadowCppBackedClass {
    private Profile profile;
    JSONObject filter;

    /** The content of the view's screen (its entity_screen); a lead view's for the other screens. */
    static ProfileContent of(Profile profile) {
        String screen = ShadowAbstractEntity.of(profile).str("entity_screen");
        ProfileContent content = Natives.make(Map.<String, Class<? extends ProfileContent>>of("Pipelinescreen", PipelineProfileContent.class,
                "Accountscreen", AccountProfileContent.class, "Contactscreen", ContactProfileContent.class, "Activityscreen", ActivityProfileContent.class,
                "Feedscreen2", FeedProfileContent.class, "Navigator", NavigatorProfileContent.class).getOrDefault(screen, LeadProfileContent.class));
        ShadowProfileContent s = Shadow.extract(content);
        s.profile = profile;
        s.dispose();
        return content;
    }

    private static JSONObject copy(Object filter) {
        try {
            return new JSONObject(filter == null ? "{}" : filter.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void put(String name, Object value) {
        try {
            filter.put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void dispose() {
        filter = copy(ShadowAbstractEntity.of(profile).value("filter"));
    }

    @Implementation
    protected void commit() {
        ShadowAbstractEntity.of(profile).set("filter", copy(filter));
    }

    @Implementation
    protected boolean isFilterOn() {
        return filter.optBoolean("on");
    }

    @Implementation
    protected void setIsFilterOn(boolean on) {
        put("on", on);
    }

    @Implementation
    protected boolean isFilterCustom() {
        return false;
    }

    @Implementation
    protected boolean showMyItems() {
        return filter.optBoolean("my_items");
    }

    @Implementation
    protected void setShowMyItems(boolean on) {
        put("my_items", on);
    }

    @Implementation
    protected boolean showMySharedItems() {
        return filter.optBoolean("shared_items");
    }

    @Implementation
    protected void setShowMySharedItems(boolean on) {
        put("shared_items", on);
    }

    @Implementation
    protected boolean showManagingUnitItems() {
        return filter.optBoolean("unit_items");
    }

    @Implementation
    protected void setShowManagingUnitItems(boolean on) {
        put("unit_items", on);
    }

    @Implementation
    protected ProfileTab[] getTabsWithNoAccessFields() {
        return new ProfileTab[0];
    }
}
