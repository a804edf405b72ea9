// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.profile.editing.ProfileEntityBox;
import com.talrivo.libpipeliner.profile.editing.ProfileRule;
import com.talrivo.libpipeliner.profile.editing.content.AccountProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ActivityProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ContactProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.FeedProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ProfileTab;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * ProfileContent: a saved view's filter being edited, a copy of its record's "filter" (as ListQuery
 * reads it) that commit writes back to the record and dispose drops. A custom filter ("custom")
 * keeps its rules in "rules" (ShadowProfileRule), grouped in boxes by entity (ShadowProfileEntityBox).
 */
@Implements(value = ProfileContent.class, callNativeMethodsByDefault = true)
public class ShadowProfileContent extends ShadowCppBackedClass {
    /** The filter's settings that are neither preset fields nor rules. */
    private static final Set<String> BASE = Set.of("on", "custom", "and", "rules", "only_primary", "pipeline", "target_period",
            "target_field", "target_type", "target_goal", "forecast", "outside_target");
    /** What a cleared filter keeps: its mode, and a view's pipeline and target, which are no conditions. */
    private static final Set<String> KEPT = Set.of("on", "custom", "and", "pipeline", "target_period", "target_field",
            "target_type", "target_goal", "forecast", "outside_target");
    private Profile profile;
    JSONObject filter;

    /** The records whose ids the filter keeps under field, in their order (see ListQuery). */
    <T> T[] ids(String field, Class<T> c) {
        List<AbstractEntity> found = new ArrayList<>();
        JSONArray ids = filter.optJSONArray(field);
        for (int i = 0; ids != null && i < ids.length(); i++) {
            AbstractEntity e = Engine.store().any(ids.optString(i));
            if (e != null) {
                found.add(e);
            }
        }
        return ShadowAbstractEntity.array(found, c);
    }

    void setIds(String field, List<? extends AbstractEntity> records) {
        JSONArray ids = new JSONArray();
        for (AbstractEntity r : records) {
            ids.put(r.getId().uuid);
        }
        put(field, ids);
    }

    /** The period kept under the filter's field as {"type", "from", "to"} (ListQuery.in); none when none is kept. */
    static ProfilePeriodValue period(JSONObject filter, String field, PeriodType none) {
        JSONObject p = filter.optJSONObject(field);
        if (p == null) {
            return new ProfilePeriodValue(none, null, null);
        }
        return new ProfilePeriodValue(PeriodType.getItem(p.optInt("type")), day(p.optString("from")), day(p.optString("to")));
    }

    void setPeriod(String field, ProfilePeriodValue value) {
        Map<String, Object> p = new HashMap<>(Map.of("type", value.type.getValue()));
        if (value.periodFrom != null) {
            p.put("from", Recurrences.local(value.periodFrom).toString());
        }
        if (value.periodTo != null) {
            p.put("to", Recurrences.local(value.periodTo).toString());
        }
        put(field, new JSONObject(p));
    }

    private static DateNoTime day(String iso) {
        return iso.isEmpty() ? null : Recurrences.day(LocalDate.parse(iso));
    }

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

    static JSONObject copy(Object filter) {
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

    /** The custom filter's rules (see ShadowProfileRule), in the order they were added. */
    JSONArray rules() {
        if (filter.optJSONArray("rules") == null) {
            put("rules", new JSONArray());
        }
        return filter.optJSONArray("rules");
    }

    /** "custom": the view filters by its rules (ListQuery), not by its preset fields. */
    @Implementation
    protected boolean isFilterCustom() {
        return filter.optBoolean("custom");
    }

    @Implementation
    protected void setIsFilterCustom(boolean custom) {
        put("custom", custom);
    }

    /** "and": a record must pass every rule (the default), else any one. */
    @Implementation
    protected boolean filterUsesAnd() {
        return filter.optBoolean("and", true);
    }

    @Implementation
    protected void setFilterUsesAnd(boolean and) {
        put("and", and);
    }

    /** A box per entity (and lookup field) that rules are on, in the order of their first rule. */
    @Implementation
    protected ProfileEntityBox[] getCustomBoxes() {
        Map<String, ProfileEntityBox> boxes = new LinkedHashMap<>();
        for (int i = 0; i < rules().length(); i++) {
            JSONObject rule = rules().optJSONObject(i);
            boxes.computeIfAbsent(ShadowProfileEntityBox.key(rule), k -> ShadowProfileEntityBox.of(this, rule));
        }
        return boxes.values().toArray(new ProfileEntityBox[0]);
    }

    @Implementation
    protected ProfileRule addRule(FieldMetadata field) {
        return addRule(field, null);
    }

    /**
     * A rule on the field (of the records that the lookup field links, when given), with the
     * field's first operator and one empty value.
     */
    @Implementation
    protected ProfileRule addRule(FieldMetadata field, FieldMetadata lookupField) {
        ShadowFieldMetadata f = Shadow.extract(field);
        Map<String, Object> rule = new HashMap<>(Map.of("id", UUID.randomUUID().toString(), "entity", f.type, "field", f.name,
                "operator", ShadowProfileManager.operators(f.field()).get(0).getValue(), "values", new JSONArray().put(JSONObject.NULL)));
        if (lookupField != null) {
            rule.put("lookup_entity", Shadow.<ShadowFieldMetadata>extract(lookupField).type);
            rule.put("lookup", Shadow.<ShadowFieldMetadata>extract(lookupField).name);
        }
        rules().put(new JSONObject(rule));
        return ShadowProfileRule.of(rules().optJSONObject(rules().length() - 1));
    }

    @Implementation
    protected ProfileRule removeRule(Uuid ruleId) {
        return removeRule(ruleId, false);
    }

    /** Removes the rule; with resetFilterOn, the filter turns off when no rule is left. */
    @Implementation
    protected ProfileRule removeRule(Uuid ruleId, boolean resetFilterOn) {
        JSONArray rules = rules();
        for (int i = 0; i < rules.length(); i++) {
            if (rules.optJSONObject(i).optString("id").equals(ruleId.uuid)) {
                JSONObject rule = (JSONObject) rules.remove(i);
                if (resetFilterOn && rules.length() == 0) {
                    put("on", false);
                }
                return ShadowProfileRule.of(rule);
            }
        }
        return null;
    }

    /**
     * Whether switching between the preset and the custom filter loses nothing: the side left holds
     * no condition (custom: no rule; preset: its fields are all empty).
     */
    @Implementation
    protected boolean isConversionToPresetLossLess() {
        if (isFilterCustom()) {
            return rules().length() == 0;
        }
        for (Iterator<String> keys = filter.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object v = filter.opt(key);
            if (!BASE.contains(key) && !(v == JSONObject.NULL || "".equals(v) || Boolean.FALSE.equals(v)
                    || v instanceof JSONArray && ((JSONArray) v).length() == 0)) {
                return false;
            }
        }
        return true;
    }

    /** Drops every condition, preset and custom; the filter stays on or off, custom or preset. */
    @Implementation
    protected void clearFilter() {
        JSONObject cleared = new JSONObject();
        for (String key : KEPT) {
            if (filter.has(key)) {
                try {
                    cleared.put(key, filter.opt(key));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        filter = cleared;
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
