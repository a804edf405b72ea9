// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.orm.ApplicationSettings;
import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ProfileTab;

import org.json.JSONArray;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Profile (a saved view of a screen, entity_screen): name; is_hard_coded marks the screen's default
 * view. The view selected on a screen is kept in the application settings.
 */
@Implements(value = Profile.class, callNativeMethodsByDefault = true)
public class ShadowProfile extends ShadowPermissionEntity {
    @Implementation
    protected String getName() {
        return str("name");
    }

    @Implementation
    protected boolean isHardCoded() {
        return bool("is_hard_coded");
    }

    @Implementation
    protected boolean shouldBeTranslated() {
        return false;
    }

    /** Every field of a view is readable to the user. */
    @Implementation
    protected ProfileTab[] getTabsWithNoAccessFields() {
        return new ProfileTab[0];
    }

    @Implementation
    protected void setSelected(ApplicationSettings settings) {
        Engine.settings.put("selectedProfile." + str("entity_screen"), id);
    }

    @Implementation
    protected boolean isSelected(ApplicationSettings settings) {
        return id.equals(Engine.settings.get("selectedProfile." + str("entity_screen")));
    }

    @Implementation
    protected SharingFeature sharing() {
        return ShadowSharingFeature.of(real);
    }

    private ProfileContent content;

    /** The view's filter as the editors change it (ShadowProfileContent). */
    @Implementation
    protected ProfileContent getContent() {
        if (content == null) {
            content = ShadowProfileContent.of((Profile) real);
        }
        return content;
    }

    @Implementation
    protected void setName(String name) {
        set("name", name);
    }

    @Implementation
    protected boolean isReadable() {
        return true;
    }

    /** Whether the client marked the view a favorite (favorite_of: the clients' ids). */
    @Implementation
    protected boolean isFavoriteOf(Client client) {
        return String.valueOf(value("favorite_of")).contains(client.getId().uuid);
    }

    @Implementation
    protected void setFavoriteOf(Client client, boolean favorite) {
        JSONArray ids = new JSONArray();
        JSONArray old = (JSONArray) value("favorite_of");
        for (int i = 0; old != null && i < old.length(); i++) {
            if (!old.optString(i).equals(client.getId().uuid)) {
                ids.put(old.optString(i));
            }
        }
        set("favorite_of", favorite ? ids.put(client.getId().uuid) : ids);
    }
}
