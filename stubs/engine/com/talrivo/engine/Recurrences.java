// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrenceData;
import com.talrivo.libpipeliner.util.date.DateNoTime;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Locale;

/**
 * A record's "recurrence": RecurrenceData's fields by name (enums by name, days as "yyyy-MM-dd"),
 * e.g. {"pattern": "Weekly", "weeklyType": "Every", "weeklyEveryCount": 1, "weeklyEveryMonday": true,
 * "startDate": "2025-01-06", "endingCondition": "Forever"}. Its occurrences: from startDate, the days
 * the pattern's Every kind names, every N days, weeks, months (years: each year), until the ending
 * (an end date, a count of occurrences, or never). An After kind (regenerated N units after the
 * activity is completed) has the start day alone until then.
 */
final class Recurrences {
    private Recurrences() {
    }

    static JSONObject toJson(RecurrenceData data) {
        JSONObject json = new JSONObject();
        try {
            for (Field f : data.getClass().getFields()) {
                Object v = f.get(data);
                if (v instanceof Enum) {
                    json.put(f.getName(), ((Enum<?>) v).name());
                } else if (v instanceof DateNoTime) {
                    json.put(f.getName(), local((DateNoTime) v).toString());
                } else if (v instanceof Number || v instanceof Boolean) {
                    json.put(f.getName(), v);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T extends RecurrenceData> T fromJson(JSONObject json, Class<T> c) {
        try {
            Constructor<?> k = c.getConstructors()[0];
            Object[] args = new Object[k.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                Class<?> p = k.getParameterTypes()[i];
                args[i] = p == int.class ? (Object) 0 : p == boolean.class ? (Object) false : null;
            }
            T data = c.cast(k.newInstance(args));
            for (Field f : c.getFields()) {
                Object v = json.opt(f.getName());
                if (v == null) {
                    continue;
                }
                Class<?> t = f.getType();
                f.set(data, t.isEnum() ? Enum.valueOf((Class<Enum>) t, v.toString()) : t == DateNoTime.class
                        ? ShadowFieldValue.day(v) : t == int.class ? ((Number) v).intValue() : v);
            }
            return data;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A recurrence starting on the day: weekly on its weekday; the other patterns set to that day too. */
    static JSONObject defaults(LocalDate day) {
        String weekday = name(day.getDayOfWeek());
        int week = Math.min(4, (day.getDayOfMonth() - 1) / 7 + 1);
        JSONObject json = new JSONObject();
        try {
            for (String p : new String[]{"daily", "weekly", "monthly", "yearly"}) {
                json.put(p + "Type", p.equals("daily") || p.equals("weekly") ? "Every" : "EveryRelative");
                json.put(p + "AfterCount", 1);
            }
            json.put("pattern", "Weekly").put("dailyEveryCount", 1).put("weeklyEveryCount", 1).put("weeklyEvery" + weekday, true)
                    .put("monthlyEveryRelativeDay", "Day" + day.getDayOfMonth()).put("monthlyEveryRelativeMonth", 1)
                    .put("monthlyEveryAbsoluteWeek", "Week" + week).put("monthlyEveryAbsoluteDay", weekday).put("monthlyEveryAbsoluteMonth", 1)
                    .put("yearlyEveryRelativeMonth", "Month" + day.getMonthValue()).put("yearlyEveryRelativeDay", "Day" + day.getDayOfMonth())
                    .put("yearlyEveryAbsoluteWeek", "Week" + week).put("yearlyEveryAbsoluteDay", weekday)
                    .put("yearlyEveryAbsoluteMonth", "Month" + day.getMonthValue()).put("startDate", day.toString())
                    .put("endingCondition", "Forever").put("occurenceCount", 1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    static LocalDate local(DateNoTime d) {
        return d == null ? null : LocalDate.of(d.year, d.month, d.day);
    }

    static DateNoTime day(LocalDate d) {
        return d == null ? null : new DateNoTime(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    /** Calls each occurrence on or before last, in order; stops when the callback returns false. */
    static void occurrences(JSONObject r, LocalDate last, java.util.function.Predicate<LocalDate> each) {
        LocalDate start = LocalDate.parse(r.optString("startDate"));
        String ending = r.optString("endingCondition", "Forever");
        LocalDate end = "Date".equals(ending) && r.has("endDate") ? LocalDate.parse(r.optString("endDate")) : null;
        int left = "Count".equals(ending) ? r.optInt("occurenceCount") : Integer.MAX_VALUE;
        for (LocalDate d = start; left > 0 && !d.isAfter(last) && (end == null || !d.isAfter(end)); d = d.plusDays(1)) {
            if (matches(r, start, d)) {
                left--;
                if (!each.test(d)) {
                    return;
                }
            }
        }
    }

    /** The first occurrence after the day, or null when the recurrence has ended. */
    static LocalDate next(JSONObject r, LocalDate after) {
        LocalDate[] found = new LocalDate[1];
        occurrences(r, after.plusYears(10), d -> {
            found[0] = d.isAfter(after) ? d : null;
            return found[0] == null;
        });
        return found[0];
    }

    static boolean isAfterKind(JSONObject r) {
        return "After".equals(r.optString(r.optString("pattern").toLowerCase(Locale.ROOT) + "Type"));
    }

    private static boolean matches(JSONObject r, LocalDate start, LocalDate d) {
        if (isAfterKind(r)) {
            return d.equals(start);
        }
        long months = ChronoUnit.MONTHS.between(start.withDayOfMonth(1), d.withDayOfMonth(1));
        switch (r.optString("pattern")) {
            case "Daily":
                return ChronoUnit.DAYS.between(start, d) % Math.max(1, r.optInt("dailyEveryCount")) == 0;
            case "Weekly":
                long weeks = ChronoUnit.WEEKS.between(monday(start), monday(d));
                return r.optBoolean("weeklyEvery" + name(d.getDayOfWeek())) && weeks % Math.max(1, r.optInt("weeklyEveryCount")) == 0;
            case "Monthly":
                boolean relative = "EveryRelative".equals(r.optString("monthlyType"));
                return months % Math.max(1, r.optInt(relative ? "monthlyEveryRelativeMonth" : "monthlyEveryAbsoluteMonth")) == 0
                        && (relative ? dayOfMonth(r, "monthlyEveryRelativeDay", d) : weekday(r, "monthlyEveryAbsolute", d));
            default:
                boolean rel = "EveryRelative".equals(r.optString("yearlyType"));
                return d.getMonthValue() == number(r.optString(rel ? "yearlyEveryRelativeMonth" : "yearlyEveryAbsoluteMonth"))
                        && (rel ? dayOfMonth(r, "yearlyEveryRelativeDay", d) : weekday(r, "yearlyEveryAbsolute", d));
        }
    }

    private static LocalDate monday(LocalDate d) {
        return d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    private static String name(DayOfWeek day) {
        String n = day.name().toLowerCase(Locale.ROOT);
        return Character.toUpperCase(n.charAt(0)) + n.substring(1);
    }

    /** "Day31" in a shorter month: its last day. */
    private static boolean dayOfMonth(JSONObject r, String key, LocalDate d) {
        return d.getDayOfMonth() == Math.min(number(r.optString(key)), d.lengthOfMonth());
    }

    /** The week's ("Week1" to "Week4", "WeekLast") weekday ("Monday") of the month. */
    private static boolean weekday(JSONObject r, String prefix, LocalDate d) {
        String week = r.optString(prefix + "Week");
        return name(d.getDayOfWeek()).equals(r.optString(prefix + "Day"))
                && ("WeekLast".equals(week) ? d.getDayOfMonth() + 7 > d.lengthOfMonth() : (d.getDayOfMonth() - 1) / 7 + 1 == number(week));
    }

    private static int number(String name) {
        return Integer.parseInt(name.replaceAll("\\D", ""));
    }
}
