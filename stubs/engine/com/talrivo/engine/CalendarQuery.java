// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.activity.calendar.AppointmentDayPartSize;
import com.talrivo.libpipeliner.services.domain.activity.calendar.CalendarDayItem;
import com.talrivo.libpipeliner.services.domain.activity.calendar.CalendarResultData;
import com.talrivo.libpipeliner.services.domain.activity.calendar.agenda.CalendarAgendaActivity;
import com.talrivo.libpipeliner.services.domain.activity.calendar.agenda.CalendarAgendaMonth;
import com.talrivo.libpipeliner.services.domain.activity.calendar.agenda.CalendarRecurrentVirtualAppointment;
import com.talrivo.libpipeliner.util.date.DateMonth;

import org.json.JSONObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * ActivityRepository's calendar: the activities that the profile's filter keeps, each under its
 * day: a task under its due date, an appointment under each day from its start to its end (local
 * time), a recurrent one as a virtual appointment on each of its occurrences. Per day: the tasks
 * and the appointments starting in the morning (before 12), afternoon (before 18) and night.
 */
final class CalendarQuery {
    private CalendarQuery() {
    }

    /** One activity on one day; start is null for a task. */
    private static final class Entry {
        final LocalDate day;
        final Activity activity;
        final ZonedDateTime start;
        final ZonedDateTime end;
        final boolean virtual;

        Entry(LocalDate day, Activity activity, ZonedDateTime start, ZonedDateTime end, boolean virtual) {
            this.day = day;
            this.activity = activity;
            this.start = start;
            this.end = end;
            this.virtual = virtual;
        }
    }

    static CalendarResultData load(Profile profile, DateMonth fromMonth, DateMonth toMonth) {
        YearMonth from = YearMonth.of(fromMonth.year, fromMonth.month);
        YearMonth to = YearMonth.of(toMonth.year, toMonth.month);
        List<CalendarAgendaMonth> months = new ArrayList<>();
        Map<LocalDate, int[]> days = new TreeMap<>();
        for (YearMonth m = from; !m.isAfter(to); m = m.plusMonths(1)) {
            List<CalendarAgendaActivity> activities = new ArrayList<>();
            List<CalendarRecurrentVirtualAppointment> virtual = new ArrayList<>();
            for (Entry e : entries(profile, m.atDay(1), m.atEndOfMonth())) {
                if (e.virtual) {
                    virtual.add(new CalendarRecurrentVirtualAppointment(Recurrences.day(e.day),
                            Date.from(e.start.toInstant()), Date.from(e.end.toInstant()), e.activity));
                } else {
                    activities.add(new CalendarAgendaActivity(Recurrences.day(e.day), e.activity));
                }
                int[] count = days.computeIfAbsent(e.day, d -> new int[4]);
                count[e.start == null ? 0 : e.start.getHour() < 12 ? 1 : e.start.getHour() < 18 ? 2 : 3]++;
            }
            months.add(new CalendarAgendaMonth(new DateMonth(m.getYear(), m.getMonthValue()), activities, virtual));
        }
        List<CalendarDayItem> calendarDays = new ArrayList<>();
        days.forEach((day, c) -> calendarDays.add(new CalendarDayItem(Recurrences.day(day), c[0], size(c[1]), size(c[2]), size(c[3]))));
        return new CalendarResultData(months, calendarDays);
    }

    /** Today's activities: its appointments by start time, then the tasks due today. */
    static Activity[] today() {
        LocalDate today = LocalDate.now();
        List<Activity> result = new ArrayList<>();
        for (Entry e : entries(null, today, today)) {
            result.add(e.activity);
        }
        return result.toArray(new Activity[0]);
    }

    private static AppointmentDayPartSize size(int n) {
        return AppointmentDayPartSize.getItem(Math.min(3, n));
    }

    /** The entries of the days from first to last, by day, appointments by start time before tasks. */
    private static List<Entry> entries(Profile profile, LocalDate first, LocalDate last) {
        ZoneId zone = ZoneId.systemDefault();
        List<Entry> result = new ArrayList<>();
        for (AbstractEntity a : Engine.store().all("Activity")) {
            ShadowAbstractEntity s = ShadowAbstractEntity.of(a);
            if (a.isDeleted() || !ListQuery.keeps(profile, s)) {
                continue;
            }
            if (a instanceof Task) {
                LocalDate due = Recurrences.local(s.day("due_date"));
                if (due != null && !due.isBefore(first) && !due.isAfter(last)) {
                    result.add(new Entry(due, (Activity) a, null, null, false));
                }
            } else if (a instanceof Appointment && s.date("start_date") != null) {
                ZonedDateTime start = s.date("start_date").toInstant().atZone(zone);
                ZonedDateTime end = s.date("end_date") == null ? start : s.date("end_date").toInstant().atZone(zone);
                Object recurrence = s.value("recurrence");
                if (recurrence != null) {
                    Duration length = Duration.between(start, end);
                    Recurrences.occurrences((JSONObject) recurrence, last, d -> {
                        if (!d.isBefore(first)) {
                            ZonedDateTime at = start.with(d);
                            result.add(new Entry(d, (Activity) a, at, at.plus(length), true));
                        }
                        return true;
                    });
                } else {
                    for (LocalDate d = start.toLocalDate(); !d.isAfter(end.toLocalDate()) && !d.isAfter(last); d = d.plusDays(1)) {
                        if (!d.isBefore(first)) {
                            result.add(new Entry(d, (Activity) a, start, end, false));
                        }
                    }
                }
            }
        }
        result.sort(Comparator.comparing((Entry e) -> e.day).thenComparing(e -> e.start == null)
                .thenComparing(e -> e.start, Comparator.nullsLast(Comparator.naturalOrder())));
        return result;
    }
}
