// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.editing.ProfileRule;
import com.talrivo.libpipeliner.profile.editing.ProfileRuleValue;
import com.talrivo.libpipeliner.profile.filter.Operator;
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
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * ProfileRule: one rule of a saved view's custom filter, an item of the filter's "rules":
 * {"id", "entity" and "field" (the field it is on), "lookup_entity" and "lookup" (the lookup field
 * whose linked records it is on, if any), "operator" (an Operator's value), "values"}.
 * A record passes a rule when its field's value (or one of a list's items) stands to one of the
 * rule's values as the operator asks; "is not", "contains not" and "has not" when none does.
 */
@Implements(value = ProfileRule.class, callNativeMethodsByDefault = true)
public class ShadowProfileRule extends ShadowCppBackedClass {
    JSONObject rule;

    static ProfileRule of(JSONObject rule) {
        ProfileRule r = Natives.make(ProfileRule.class);
        ShadowProfileRule s = Shadow.extract(r);
        s.rule = rule;
        return r;
    }

    private JSONArray values() {
        return rule.optJSONArray("values");
    }

    @Implementation
    protected FieldMetadata getFieldMetadata() {
        return ShadowFieldMetadata.of(rule.optString("entity"), rule.optString("field"));
    }

    @Implementation
    protected Uuid getRuleId() {
        return new Uuid(rule.optString("id"));
    }

    @Implementation
    protected Operator getOperator() {
        return Operator.getItem(rule.optInt("operator"));
    }

    @Implementation
    protected void setOperator(Operator operator) {
        try {
            rule.put("operator", operator.getValue());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected ProfileRuleValue[] getValues() {
        ProfileRuleValue[] result = new ProfileRuleValue[values().length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ShadowProfileRuleValue.of(values(), i);
        }
        return result;
    }

    /** A new empty value. */
    @Implementation
    protected ProfileRuleValue addValue() {
        values().put(JSONObject.NULL);
        return ShadowProfileRuleValue.of(values(), values().length() - 1);
    }

    @Implementation
    protected void removeValue(ProfileRuleValue value) {
        values().remove(Shadow.<ShadowProfileRuleValue>extract(value).index);
    }

    /**
     * Whether the record passes the custom filter's rules: every one ("and", the default) or any.
     * A rule whose values are all empty (save for "is empty" and "is not empty") is left out.
     */
    static boolean keeps(JSONObject filter, ShadowAbstractEntity s) {
        JSONArray rules = filter.optJSONArray("rules");
        boolean and = filter.optBoolean("and", true);
        boolean applied = false;
        boolean any = false;
        for (int i = 0; rules != null && i < rules.length(); i++) {
            JSONObject rule = rules.optJSONObject(i);
            Operator op = Operator.getItem(rule.optInt("operator"));
            boolean range = op == Operator.Between || op == Operator.BetweenNot;
            List<Object> wanted = new ArrayList<>();
            for (int j = 0; j < rule.optJSONArray("values").length(); j++) {
                Object v = rule.optJSONArray("values").opt(j);
                if (!range) {
                    wanted.addAll(items(v));
                } else if (v instanceof JSONArray && !items(v).isEmpty()) {
                    wanted.add(v);
                }
            }
            if (wanted.isEmpty() && op != Operator.IsEmpty && op != Operator.IsNotEmpty) {
                continue;
            }
            boolean passes = passes(op, wanted, s, rule.optString("field"));
            if (and && !passes) {
                return false;
            }
            applied = true;
            any |= passes;
        }
        return and || !applied || any;
    }

    private static boolean passes(Operator op, List<Object> wanted, ShadowAbstractEntity s, String field) {
        JSONObject meta = s.fieldMeta(field);
        String primitive = meta == null ? "" : meta.optString("primitive");
        List<Object> have = items(s.value(field));
        boolean found = false;
        for (Object w : wanted) {
            for (Object h : have) {
                switch (op) {
                    case Contains: case ContainsNot: found |= text(h).contains(text(w)); break;
                    case Less: found |= compare(h, w, primitive) < 0; break;
                    case LessEqual: found |= compare(h, w, primitive) <= 0; break;
                    case More: found |= compare(h, w, primitive) > 0; break;
                    case MoreEqual: found |= compare(h, w, primitive) >= 0; break;
                    case Between: case BetweenNot:
                        JSONArray range = (JSONArray) w;
                        found |= (range.isNull(0) || range.optString(0).isEmpty() || compare(h, range.opt(0), primitive) >= 0)
                                && (range.isNull(1) || range.optString(1).isEmpty() || compare(h, range.opt(1), primitive) <= 0);
                        break;
                    case Relative:
                        LocalDate[] days = w instanceof JSONObject ? relative((JSONObject) w) : null;
                        found |= days != null && (days[0] == null || !day(h).isBefore(days[0])) && (days[1] == null || day(h).isBefore(days[1]));
                        break;
                    default: found |= compare(h, w, primitive) == 0;
                }
            }
        }
        switch (op) {
            case IsEmpty: return have.isEmpty();
            case IsNotEmpty: return !have.isEmpty();
            case IsNot: case ContainsNot: case HasNot: case InNot: case BetweenNot: return !found;
            default: return found;
        }
    }

    /** The values held, the empty ones left out: a list's items (a lookup item's id), else the value. */
    private static List<Object> items(Object value) {
        List<Object> result = new ArrayList<>();
        if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                Object item = ((JSONArray) value).opt(i);
                result.addAll(items(item instanceof JSONObject ? ((JSONObject) item).opt("id") : item));
            }
        } else if (value != null && value != JSONObject.NULL && !"".equals(value)) {
            result.add(value);
        }
        return result;
    }

    /**
     * A relative date's days as [first, after the last] (null: open): its period type's (ListQuery.range),
     * or for Custom this day, week, month, quarter or (financial) year, the count of them next or previous,
     * or the days after the next or before the previous count of them.
     */
    private static LocalDate[] relative(JSONObject value) {
        PeriodType type = PeriodType.getItem(value.optInt("type"));
        if (type != PeriodType.Custom) {
            return ListQuery.range(type, "", "");
        }
        PeriodType[] current = {PeriodType.Today, PeriodType.WeekCurrent, PeriodType.CurrentMonth, PeriodType.CurrentQuarter, PeriodType.CurrentYear, PeriodType.CurrentYear};
        LocalDate[] days = ListQuery.range(current[DatePeriod.valueOf(value.optString("period")).ordinal()], "", "");
        Period units = Period.between(days[0], days[1]).multipliedBy(value.optInt("count"));
        switch (PeriodDirection.valueOf(value.optString("direction"))) {
            case PeriodDirection_Next: return new LocalDate[]{days[1], days[1].plus(units)};
            case PeriodDirection_Previous: return new LocalDate[]{days[0].minus(units), days[0]};
            case PeriodDirection_After: return new LocalDate[]{days[1].plus(units), null};
            case PeriodDirection_Before: return new LocalDate[]{null, days[0].minus(units)};
            default: return days;
        }
    }

    private static LocalDate day(Object value) {
        DateNoTime d = ShadowFieldValue.day(value);
        return LocalDate.of(d.year, d.month, d.day);
    }

    private static String text(Object value) {
        return value.toString().toLowerCase(Locale.ROOT);
    }

    /** Days for a date field ("today" is today), numbers for a number field, else texts in any case. */
    private static int compare(Object have, Object wanted, String primitive) {
        if (primitive.startsWith("Date")) {
            return day(have).compareTo(day("today".equals(wanted) ? LocalDate.now().toString() : wanted));
        }
        if (primitive.equals("Int") || primitive.equals("Double")) {
            return Double.compare(ShadowFieldValue.number(have), ShadowFieldValue.number(wanted));
        }
        return text(have).compareTo(text(wanted));
    }
}
