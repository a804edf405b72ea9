// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.SortDirection;
import com.talrivo.libpipeliner.profile.filter.Operator;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The lists' query (the repositories' findByProfile): a type's records that are not deleted, that
 * the saved view's filter keeps (a hard-coded view keeps all) and whose display name holds the
 * quick search, sorted by the sort (records without a value last, then by name) in its direction.
 * Each item's group: the stage (Opportunity, stages in their order) or the status (Task) before the
 * sort; else by the sort: the first letter of the name, or the id and name of the owner, sales unit,
 * primary contact or account, or the value itself.
 * A saved view's filter is its record's "filter": {"on", "my_items", "owners": [ids], "units": [ids], "name", "ranking"};
 * a lead's or an opportunity's also "account_name", "contact_name" (its primary account's or contact's
 * name holds it), "account_class" (its primary account's, while "account_class_on"), "account_type";
 * an opportunity's "value" (its base value compared by "value_operator") and "due_in_step" (its
 * closing date: past, today, within 7, 14 or 30 days).
 * A custom one ("custom") keeps the records that pass its "rules" (ShadowProfileRule.keeps) instead.
 */
final class ListQuery {
    private ListQuery() {
    }

    static ProfileResultData find(String type, Profile profile, SortDirection direction, String search, Enum<?> sort, String pipelineId) {
        String text = search == null ? "" : search.toLowerCase(Locale.ROOT);
        String sortName = sort == null ? "Name" : sort.name();
        List<AbstractEntity> found = new ArrayList<>();
        for (AbstractEntity e : Engine.store().all(type)) {
            ShadowAbstractEntity s = ShadowAbstractEntity.of(e);
            if (!e.isDeleted() && keeps(profile, s) && s.displayName().toLowerCase(Locale.ROOT).contains(text)
                    && (pipelineId == null || pipelineId.isEmpty() || pipelineId.equals(step(s).str("pipeline_id")))) {
                found.add(e);
            }
        }
        Comparator<AbstractEntity> byValue = Comparator.comparing(e -> value(ShadowAbstractEntity.of(e), sortName),
                Comparator.nullsLast(direction == SortDirection.Descending ? Comparator.<Comparable<Object>>reverseOrder() : Comparator.<Comparable<Object>>naturalOrder()));
        found.sort(Comparator.comparing((AbstractEntity e) -> rank(ShadowAbstractEntity.of(e)))
                .thenComparing(byValue).thenComparing(e -> ShadowAbstractEntity.of(e).displayName().toLowerCase(Locale.ROOT)));
        List<DisplayableItem> items = new ArrayList<>();
        List<String> groups = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (AbstractEntity e : found) {
            String[] group = group(ShadowAbstractEntity.of(e), sortName);
            items.add(e);
            groups.add(group[0]);
            names.add(group[1]);
        }
        return new ProfileResultData(items, groups, names);
    }

    /** Whether the saved view's filter keeps the record. */
    static boolean keeps(Profile profile, ShadowAbstractEntity s) {
        JSONObject filter = profile == null || profile.isHardCoded() ? null : (JSONObject) ShadowAbstractEntity.of(profile).value("filter");
        if (filter == null || !filter.optBoolean("on")) {
            return true;
        }
        if (filter.optBoolean("custom")) {
            return ShadowProfileRule.keeps(filter, s);
        }
        String owner = s.str("owner_id");
        return (!filter.optBoolean("my_items") || owner.equals(Engine.clientId()))
                && holds(filter.optJSONArray("owners"), owner) && holds(filter.optJSONArray("units"), s.str("unit_id"))
                && s.displayName().toLowerCase(Locale.ROOT).contains(filter.optString("name").toLowerCase(Locale.ROOT))
                && (!filter.has("ranking") || filter.optInt("ranking") == s.integer("ranking"))
                && named(linked(s, "Account"), filter.optString("account_name")) && named(linked(s, "Contact"), filter.optString("contact_name"))
                && (!filter.optBoolean("account_class_on") || linked(s, "Account") != null
                        && filter.optInt("account_class", 1) == Math.max(1, linked(s, "Account").integer("account_class")))
                && (filter.optString("account_type").isEmpty() || linked(s, "Account") != null && filter.optString("account_type").equals(linked(s, "Account").str("type_id")))
                && valueKeeps(filter, s.dbl("base_value")) && dueKeeps(filter.optInt("due_in_step", -1), ShadowNavigatorManager.day(s.real));
    }

    private static boolean named(ShadowAbstractEntity linked, String text) {
        return text.isEmpty() || linked != null && linked.displayName().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    /** The value compared with the filter's "value" by its "value_operator" (Operator's value; Is by default). */
    private static boolean valueKeeps(JSONObject filter, double value) {
        String text = filter.optString("value").replaceAll("[^0-9.,-]", "").replace(",", "");
        if (text.isEmpty()) {
            return true;
        }
        double limit = Double.parseDouble(text);
        switch (Operator.getItem(filter.optInt("value_operator", Operator.Is.getValue()))) {
            case Less: return value < limit;
            case LessEqual: return value <= limit;
            case More: return value > limit;
            case MoreEqual: return value >= limit;
            default: return value == limit;
        }
    }

    /** DueInStepEnum's value: -1 any, 0 past, 1 today, 2, 3, 4 within 7, 14, 30 days from today. */
    private static boolean dueKeeps(int due, LocalDate day) {
        if (due < 0) {
            return true;
        }
        if (day == null) {
            return false;
        }
        LocalDate today = LocalDate.now();
        return due == 0 ? day.isBefore(today) : !day.isBefore(today) && day.isBefore(today.plusDays(new int[]{0, 1, 7, 14, 30}[due]));
    }

    private static boolean holds(JSONArray ids, String id) {
        return ids == null || ids.length() == 0 || ids.toString().contains("\"" + id + "\"");
    }

    private static ShadowAbstractEntity step(ShadowAbstractEntity s) {
        AbstractEntity step = s.ref("step_id");
        return step == null ? ShadowAbstractEntity.of(s.real) : ShadowAbstractEntity.of(step);
    }

    /** The group's place before the sort: the stage's order for an opportunity, the status for a task. */
    private static int rank(ShadowAbstractEntity s) {
        return "Opportunity".equals(s.type) ? step(s).integer("sort_order") : "Task".equals(s.type) ? s.integer("status") : 0;
    }

    /** The record the sort names (owner, sales unit, primary contact or account, type), or null. */
    private static ShadowAbstractEntity linked(ShadowAbstractEntity s, String sort) {
        AbstractEntity e;
        switch (sort) {
            case "Owner": e = s.ref("owner_id"); break;
            case "SalesUnit": e = s.ref("unit_id"); break;
            case "Type": e = s.ref("type_id"); break;
            case "Contact":
            case "Account":
                String relation = "LeadOpptyAccountRelation".replace("Account", sort);
                AbstractEntity primary = ShadowAbstractEntity.primary(s.children(relation, "lead_oppty_id"));
                e = primary == null ? null : ShadowAbstractEntity.of(primary).ref(sort.toLowerCase(Locale.ROOT) + "_id");
                break;
            case "LinkedItem":
                List<AbstractEntity> links = s.children("ActivityRelation", "feed_entity_id");
                e = links.isEmpty() ? null : ShadowAbstractEntity.of(links.get(0)).ref("linked_entity_id");
                break;
            default: e = null;
        }
        return e == null ? null : ShadowAbstractEntity.of(e);
    }

    /** The value the records are sorted by; null when the record has none. */
    @SuppressWarnings("unchecked")
    private static Comparable<Object> value(ShadowAbstractEntity s, String sort) {
        Object v;
        switch (sort) {
            case "Name": case "Subject": v = s.displayName().toLowerCase(Locale.ROOT); break;
            case "Ranking": v = s.value("ranking"); break;
            case "Priority": v = s.value("priority"); break;
            case "Status": v = s.value("status"); break;
            case "Class": v = s.value("account_class"); break;
            case "Value": v = s.value("base_value"); break;
            case "ClosingDate": v = s.value("closing_date"); break;
            case "DueDate": v = s.value("due_date"); break;
            case "Created": v = s.real.getCreatedAt(); break;
            case "TimeInQueue": v = (System.currentTimeMillis() - s.real.getCreatedAt().getTime()) / 86400000L; break;
            case "Modified": case "Velocity": v = s.real.getModifiedAt(); break;
            default:
                ShadowAbstractEntity linked = linked(s, sort);
                v = linked == null ? null : linked.displayName().toLowerCase(Locale.ROOT);
        }
        return v instanceof Number ? (Comparable<Object>) (Object) ((Number) v).doubleValue()
                : v instanceof Date ? (Comparable<Object>) (Object) ((Date) v).getTime() : (Comparable<Object>) v;
    }

    /** The item's group: its key and its name. */
    private static String[] group(ShadowAbstractEntity s, String sort) {
        if ("Opportunity".equals(s.type)) {
            return new String[]{s.str("step_id"), step(s).str("name")};
        }
        if ("Task".equals(s.type)) {
            return new String[]{s.str("status"), s.str("status")};
        }
        if (sort.equals("Name")) {
            String name = s.displayName();
            String letter = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
            return new String[]{letter, letter};
        }
        ShadowAbstractEntity linked = linked(s, sort);
        if (linked != null || !sort.matches("Owner|SalesUnit|Contact|Account")) {
            return linked != null ? new String[]{linked.id, linked.displayName()} : new String[]{text(s, sort), text(s, sort)};
        }
        return new String[]{"", ""};
    }

    private static String text(ShadowAbstractEntity s, String sort) {
        Object v = value(s, sort);
        return v instanceof Double ? String.valueOf(((Double) v).longValue()) : v == null ? "" : v.toString();
    }
}
