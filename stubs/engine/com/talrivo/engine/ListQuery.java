// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.AccountClassEnum;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.SortDirection;
import com.talrivo.libpipeliner.profile.filter.Operator;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.DayOfWeek;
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
 * A saved view's filter is its record's "filter": {"on", "my_items", "owners": [ids], "units": [ids], "name", "ranking",
 * "account_type" or "contact_type" (an account's or contact's type id), "industry", "account_class_on" and "account_class"
 * (an account's), "activity_types" (ids), "statuses"
 * (a task's), "period" (a task's due day, an appointment's start day; see in), "unassigned" (no owner passes the owners)};
 * a lead's or an opportunity's also "account_name", "contact_name" (its primary account's or contact's
 * name holds it), "account_class" (its primary account's, while "account_class_on"), "account_type";
 * an opportunity's "value" (its base value compared by "value_operator") and "due_in_step" (its
 * closing date: past, today, within 7, 14 or 30 days);
 * a custom one ("custom") keeps the records that pass its "rules" (ShadowProfileRule.keeps) instead.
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
                && (holds(filter.optJSONArray("owners"), owner) || filter.optBoolean("unassigned") && owner.isEmpty())
                && holds(filter.optJSONArray("units"), s.str("unit_id"))
                && s.displayName().toLowerCase(Locale.ROOT).contains(filter.optString("name").toLowerCase(Locale.ROOT))
                && (!filter.has("ranking") || filter.optInt("ranking") == s.integer("ranking"))
                && (!s.type.matches("Account|Contact") || !filter.has(s.type.toLowerCase(Locale.ROOT) + "_type")
                        || filter.optString(s.type.toLowerCase(Locale.ROOT) + "_type").equals(s.str("type_id")))
                && (!"Account".equals(s.type) || (!filter.has("industry") || filter.optString("industry").equals(s.str("industry_id")))
                        && classKeeps(filter, s))
                && (!(s.real instanceof Activity) || holds(filter.optJSONArray("activity_types"), s.str("type_id"))
                        && (!(s.real instanceof Task) || holds(filter.optJSONArray("statuses"), s.integer("status")))
                        && in(filter.optJSONObject("period"), s.real instanceof Task ? Recurrences.local(s.day("due_date")) : Voyagers.day(s, "start_date")))
                && (!s.type.matches("Lead|Opportunity") || leadOrOpportunityKeeps(filter, s, linked(s, "Account")));
    }

    /** A lead's or an opportunity's conditions on its primary account and contact, its value and its closing date. */
    private static boolean leadOrOpportunityKeeps(JSONObject filter, ShadowAbstractEntity s, ShadowAbstractEntity account) {
        return named(account, filter.optString("account_name")) && named(linked(s, "Contact"), filter.optString("contact_name"))
                && classKeeps(filter, account)
                && (filter.optString("account_type").isEmpty() || account != null && filter.optString("account_type").equals(account.str("type_id")))
                && valueKeeps(filter, s.dbl("base_value")) && dueKeeps(filter.optInt("due_in_step", -1), ShadowNavigatorManager.day(s.real));
    }

    /** Whether the account's class (none: NoClass) is the filter's "account_class", while "account_class_on". */
    private static boolean classKeeps(JSONObject filter, ShadowAbstractEntity account) {
        int none = AccountClassEnum.NoClass.getValue();
        return !filter.optBoolean("account_class_on") || account != null && filter.optInt("account_class", none) == Math.max(none, account.integer("account_class"));
    }

    /** Whether the day lies in the period ({"type": a PeriodType's code, "from", "to"}); any day lies in none. */
    static boolean in(JSONObject period, LocalDate day) {
        if (period == null || period.optInt("type") == PeriodType.All.getValue()) {
            return true;
        }
        LocalDate[] range = range(PeriodType.getItem(period.optInt("type")), period.optString("from"), period.optString("to"));
        return day != null && (range[0] == null || !day.isBefore(range[0])) && (range[1] == null || day.isBefore(range[1]));
    }

    /**
     * The days of a period as [first, after the last] (null: open) counted from today; the
     * financial year is the calendar year. Custom: from and to (ISO days) as given.
     */
    static LocalDate[] range(PeriodType type, String from, String to) {
        LocalDate now = LocalDate.now();
        LocalDate week = now.with(DayOfWeek.MONDAY);
        LocalDate month = now.withDayOfMonth(1);
        LocalDate quarter = month.withMonth((now.getMonthValue() - 1) / 3 * 3 + 1);
        LocalDate year = now.withDayOfYear(1);
        switch (type) {
            case Custom: return new LocalDate[]{from.isEmpty() ? null : LocalDate.parse(from), to.isEmpty() ? null : LocalDate.parse(to).plusDays(1)};
            case Today: return new LocalDate[]{now, now.plusDays(1)};
            case Tomorrow: return new LocalDate[]{now.plusDays(1), now.plusDays(2)};
            case Yesterday: return new LocalDate[]{now.minusDays(1), now};
            case Days7Next: return new LocalDate[]{now, now.plusDays(7)};
            case Days7Previous: return new LocalDate[]{now.minusDays(6), now.plusDays(1)};
            case Next30Days: return new LocalDate[]{now, now.plusDays(30)};
            case Previous30Days: return new LocalDate[]{now.minusDays(29), now.plusDays(1)};
            case WeekCurrent: return new LocalDate[]{week, week.plusWeeks(1)};
            case WeekPrevious: return new LocalDate[]{week.minusWeeks(1), week};
            case WeekNext: return new LocalDate[]{week.plusWeeks(1), week.plusWeeks(2)};
            case Weeks4Last: return new LocalDate[]{week.minusWeeks(3), week.plusWeeks(1)};
            case CurrentMonth: return new LocalDate[]{month, month.plusMonths(1)};
            case PreviousMonth: return new LocalDate[]{month.minusMonths(1), month};
            case NextMonth: return new LocalDate[]{month.plusMonths(1), month.plusMonths(2)};
            case Month3Last: return new LocalDate[]{month.minusMonths(2), month.plusMonths(1)};
            case MonthCurrentInPreviousYear: return new LocalDate[]{month.minusYears(1), month.minusYears(1).plusMonths(1)};
            case CurrentQuarter: return new LocalDate[]{quarter, quarter.plusMonths(3)};
            case PreviousQuarter: return new LocalDate[]{quarter.minusMonths(3), quarter};
            case NextQuarter: return new LocalDate[]{quarter.plusMonths(3), quarter.plusMonths(6)};
            case Quarter4Last: return new LocalDate[]{quarter.minusMonths(9), quarter.plusMonths(3)};
            case QuarterCurrentInPreviousYear: return new LocalDate[]{quarter.minusYears(1), quarter.minusYears(1).plusMonths(3)};
            case Q1: case FinancialYearQuarter1: return new LocalDate[]{year, year.plusMonths(3)};
            case Q2: case FinancialYearQuarter2: return new LocalDate[]{year.plusMonths(3), year.plusMonths(6)};
            case Q3: case FinancialYearQuarter3: return new LocalDate[]{year.plusMonths(6), year.plusMonths(9)};
            case Q4: case FinancialYearQuarter4: return new LocalDate[]{year.plusMonths(9), year.plusYears(1)};
            case PreviousYear: case PreviousFinancialYear: return new LocalDate[]{year.minusYears(1), year};
            case NextYear: case NextFinancialYear: return new LocalDate[]{year.plusYears(1), year.plusYears(2)};
            case Years3Last: return new LocalDate[]{year.minusYears(2), year.plusYears(1)};
            case UpToDate: return new LocalDate[]{null, now.plusDays(1)};
            case All: return new LocalDate[]{null, null};
            default: return new LocalDate[]{year, year.plusYears(1)};
        }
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

    private static boolean holds(JSONArray codes, int code) {
        for (int i = 0; codes != null && i < codes.length(); i++) {
            if (codes.optInt(i) == code) {
                return true;
            }
        }
        return codes == null || codes.length() == 0;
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
