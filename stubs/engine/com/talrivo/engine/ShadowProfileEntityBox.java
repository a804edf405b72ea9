// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.editing.ProfileEntityBox;
import com.talrivo.libpipeliner.profile.editing.ProfileRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/**
 * ProfileEntityBox: the rules of a custom filter on one entity's fields (those of the records a
 * lookup field links, when the rules name one). "only_primary" in the filter lists the boxes
 * (their keys) that apply only to a lookup's primary record.
 */
@Implements(value = ProfileEntityBox.class, callNativeMethodsByDefault = true)
public class ShadowProfileEntityBox extends ShadowCppBackedClass {
    private ShadowProfileContent content;
    private JSONObject first;

    /** The box a rule belongs to: its entity and lookup field. */
    static String key(JSONObject rule) {
        return rule.optString("entity") + "/" + rule.optString("lookup");
    }

    static ProfileEntityBox of(ShadowProfileContent content, JSONObject rule) {
        ProfileEntityBox box = Natives.make(ProfileEntityBox.class);
        ShadowProfileEntityBox s = Shadow.extract(box);
        s.content = content;
        s.first = rule;
        return box;
    }

    @Implementation
    protected ProfileRule[] getRules() {
        List<ProfileRule> rules = new ArrayList<>();
        JSONArray all = content.rules();
        for (int i = 0; i < all.length(); i++) {
            if (key(all.optJSONObject(i)).equals(key(first))) {
                rules.add(ShadowProfileRule.of(all.optJSONObject(i)));
            }
        }
        return rules.toArray(new ProfileRule[0]);
    }

    @Implementation
    protected boolean hasAnyRule() {
        return getRules().length > 0;
    }

    @Implementation
    protected String getEntityApiName() {
        return first.optString("entity");
    }

    @Implementation
    protected FieldMetadata getLookupField() {
        return first.has("lookup") ? ShadowFieldMetadata.of(first.optString("lookup_entity"), first.optString("lookup")) : null;
    }

    /** The entity's name (metadata's singular), or the lookup field's label. */
    @Implementation
    protected String getLabel() {
        FieldMetadata lookup = getLookupField();
        return lookup != null ? lookup.getVisibleName() : Engine.meta(getEntityApiName()).optString("singular", getEntityApiName());
    }

    @Implementation
    protected boolean applyOnlyPrimary() {
        return String.valueOf(content.filter.optJSONArray("only_primary")).contains("\"" + key(first) + "\"");
    }

    @Implementation
    protected void setApplyOnlyPrimary(boolean only) {
        JSONArray keys = new JSONArray();
        JSONArray old = content.filter.optJSONArray("only_primary");
        for (int i = 0; old != null && i < old.length(); i++) {
            if (!old.optString(i).equals(key(first))) {
                keys.put(old.optString(i));
            }
        }
        content.put("only_primary", only ? keys.put(key(first)) : keys);
    }
}
