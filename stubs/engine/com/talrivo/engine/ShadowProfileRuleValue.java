// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.AccountClassEnum;
import com.talrivo.libpipeliner.constants.GenderEnum;
import com.talrivo.libpipeliner.constants.LeadStatusEnum;
import com.talrivo.libpipeliner.constants.OpptyStatusEnum;
import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.libpipeliner.constants.RankingEnum;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.editing.ProfileBetweenDateRuleValue;
import com.talrivo.libpipeliner.profile.editing.ProfileDateValue;
import com.talrivo.libpipeliner.profile.editing.ProfileRuleValue;
import com.talrivo.libpipeliner.profile.editing.RelativeDateValue;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.libpipeliner.util.date.DatePeriod;
import com.talrivo.libpipeliner.util.date.PeriodDirection;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.time.LocalDate;
import java.util.List;

/**
 * ProfileRuleValue: one value of a custom filter rule, an item of the rule's "values" (see
 * ShadowProfileRule), null while empty: a text, a record's or data-set value's id, a list of ids,
 * a number (an enum's value; an empty value read as an enum takes the first), a day ("yyyy-MM-dd", or "today"), a range [from, to]
 * or a relative date {"type" (a PeriodType's code), "direction", "period" (a DatePeriod), "count"}.
 */
@Implements(value = ProfileRuleValue.class, callNativeMethodsByDefault = true)
public class ShadowProfileRuleValue extends ShadowCppBackedClass {
    JSONArray values;
    int index;

    static ProfileRuleValue of(JSONArray values, int index) {
        ProfileRuleValue v = Natives.make(ProfileRuleValue.class);
        ShadowProfileRuleValue s = Shadow.extract(v);
        s.values = values;
        s.index = index;
        return v;
    }

    private Object get() {
        Object v = values.opt(index);
        return v == JSONObject.NULL ? null : v;
    }

    private void set(Object value) {
        try {
            values.put(index, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An enum's value; an empty value read as an enum takes the enum's first item (the one its row shows). */
    private int enumValue(int first) {
        if (get() == null) {
            set(first);
        }
        return (int) ShadowFieldValue.number(get());
    }

    private static String day(ProfileDateValue value) {
        return value == null ? null : value.isToday ? "today" : value.date == null ? null
                : String.format("%04d-%02d-%02d", value.date.year, value.date.month, value.date.day);
    }

    private static ProfileDateValue date(Object day) {
        boolean today = "today".equals(day);
        DateNoTime date = today ? ShadowFieldValue.day(LocalDate.now().toString())
                : day == null || day == JSONObject.NULL ? null : ShadowFieldValue.day(day);
        return new ProfileDateValue(today, date);
    }

    private JSONArray pair() {
        Object v = get();
        return v instanceof JSONArray ? (JSONArray) v : new JSONArray();
    }

    @Implementation
    protected void setAsString(String value) {
        set(value);
    }

    /** A list's first item; "" when empty. */
    @Implementation
    protected String asString() {
        Object v = get();
        return v instanceof JSONArray ? ((JSONArray) v).optString(0) : v == null ? "" : v.toString();
    }

    @Implementation
    protected void setAsUuid(Uuid value) {
        set(value == null ? null : value.uuid);
    }

    @Implementation
    protected void setMultipleUuids(List<Uuid> uuids) {
        JSONArray ids = new JSONArray();
        for (Uuid u : uuids) {
            ids.put(u.uuid);
        }
        set(ids);
    }

    /** The ids held: a list's, or the one id. */
    @Implementation
    protected Uuid[] asMultipleUuids() {
        Object v = get();
        JSONArray ids = v instanceof JSONArray ? (JSONArray) v : new JSONArray();
        if (v != null && !(v instanceof JSONArray)) {
            ids.put(v);
        }
        Uuid[] result = new Uuid[ids.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new Uuid(ids.optString(i));
        }
        return result;
    }

    @Implementation
    protected void setAsBetweenString(String from, String to) {
        set(new JSONArray().put(from).put(to));
    }

    @Implementation
    protected String[] asBetweenString() {
        return new String[]{pair().optString(0), pair().optString(1)};
    }

    @Implementation
    protected void setAsDate(ProfileDateValue value) {
        set(day(value));
    }

    @Implementation
    protected ProfileDateValue asDate() {
        return date(get());
    }

    @Implementation
    protected void setAsBetweenDate(ProfileDateValue from, ProfileDateValue to) {
        set(new JSONArray().put(day(from) == null ? JSONObject.NULL : day(from)).put(day(to) == null ? JSONObject.NULL : day(to)));
    }

    @Implementation
    protected ProfileBetweenDateRuleValue asBetweenDate() {
        return new ProfileBetweenDateRuleValue(date(pair().opt(0)), date(pair().opt(1)));
    }

    /** A value without a period type is left empty. */
    @Implementation
    protected void setAsRelativeDate(RelativeDateValue value) {
        try {
            set(value.type == null ? null : new JSONObject().put("type", value.type.getValue())
                    .put("direction", value.direction.name()).put("period", value.datePeriod.name()).put("count", value.count));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Empty (or not a relative date): no period type yet, and the picker's first items (this day). */
    @Implementation
    protected RelativeDateValue asRelativeDate() {
        JSONObject v = get() instanceof JSONObject ? (JSONObject) get() : new JSONObject();
        return new RelativeDateValue(v.has("type") ? PeriodType.getItem(v.optInt("type")) : null,
                PeriodDirection.valueOf(v.optString("direction", PeriodDirection.PeriodDirection_This.name())),
                DatePeriod.valueOf(v.optString("period", DatePeriod.Period_Day.name())), v.optInt("count"));
    }

    @Implementation
    protected void setAsAccountClass(AccountClassEnum value) {
        set(value.getValue());
    }

    @Implementation
    protected AccountClassEnum asAccountClass() {
        return AccountClassEnum.getItem(enumValue(AccountClassEnum.values()[0].getValue()));
    }

    @Implementation
    protected void setAsGender(GenderEnum value) {
        set(value.getValue());
    }

    @Implementation
    protected GenderEnum asGender() {
        return GenderEnum.getItem(enumValue(GenderEnum.values()[0].getValue()));
    }

    @Implementation
    protected void setAsRanking(RankingEnum value) {
        set(value.getValue());
    }

    @Implementation
    protected RankingEnum asRanking() {
        return RankingEnum.getItem(enumValue(RankingEnum.values()[0].getValue()));
    }

    @Implementation
    protected void setAsLeadStatus(LeadStatusEnum value) {
        set(value.getValue());
    }

    @Implementation
    protected LeadStatusEnum asLeadStatus() {
        return LeadStatusEnum.getItem(enumValue(LeadStatusEnum.values()[0].getValue()));
    }

    @Implementation
    protected void setAsOpptyStatus(OpptyStatusEnum value) {
        set(value.getValue());
    }

    @Implementation
    protected OpptyStatusEnum asOpptyStatus() {
        return OpptyStatusEnum.getItem(enumValue(OpptyStatusEnum.values()[0].getValue()));
    }

    @Implementation
    protected void setAsPriority(PriorityEnum value) {
        set(value.getValue());
    }

    @Implementation
    protected PriorityEnum asPriority() {
        return PriorityEnum.getItem(enumValue(PriorityEnum.values()[0].getValue()));
    }
}
