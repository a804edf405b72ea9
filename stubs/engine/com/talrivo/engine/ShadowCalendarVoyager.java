// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.AppointmentType;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator;
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyager;
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerArenaClient;
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerPart;
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerResult;
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerResultPart;
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerResultPartByAppointmentType;
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerSettings;
import com.talrivo.libpipeliner.services.domain.voyager.calendar.VoyagerCalendarActiveEntity;
import com.talrivo.libpipeliner.services.domain.voyager.calendar.VoyagerCalendarBusyDay;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * CalendarVoyager (see Voyagers): tasks created and completed, appointments created and attended
 * and their hours; productivity (done of created) and workload (attended hours of the period's
 * workdays, 8 hours each), the same per appointment type (appointments only); the records that the
 * period's new activities name most; the open tasks touched least lately; the busiest days from
 * today on (open tasks due, appointments starting); the arena ranks the users by productivity and
 * workload. Settings as ShadowAccountVoyager's.
 */
@Implements(value = CalendarVoyager.class, callNativeMethodsByDefault = true)
public class ShadowCalendarVoyager extends ShadowCppBackedClass {
    private CalendarVoyagerSettings settings = new CalendarVoyagerSettings(PeriodType.CurrentMonth, 5, Arrays.asList(CalendarVoyagerPart.values()));

    @Implementation
    protected CalendarVoyagerSettings getSettings() {
        return new CalendarVoyagerSettings(settings.period, settings.countShowed, new ArrayList<>(settings.parts));
    }

    @Implementation
    protected void setSettings(CalendarVoyagerSettings value) {
        settings = new CalendarVoyagerSettings(value.period, value.countShowed, new ArrayList<>(value.parts));
    }

    /** The figures of the appointments that pass test, with the tasks when tasks. */
    static CalendarVoyagerResultPart part(Voyagers v, Predicate<ShadowAbstractEntity> test, boolean tasks) {
        Predicate<ShadowAbstractEntity> task = s -> tasks;
        VoyagerIndicator createdTasks = v.count("Task", "created", task);
        VoyagerIndicator completed = v.count("Task", "modified", Voyagers.DONE.and(task));
        VoyagerIndicator created = v.count("Appointment", "created", test);
        VoyagerIndicator attended = v.count("Appointment", "start_date", Voyagers.ATTENDED.and(test));
        VoyagerIndicator hours = v.sum("Appointment", "start_date", Voyagers.ATTENDED.and(test), Voyagers.HOURS);
        Double productivity = Voyagers.percent(completed.current + attended.current, createdTasks.current + created.current);
        Double workload = Voyagers.percent(hours.current, v.workHours(false));
        return new CalendarVoyagerResultPart(productivity, Voyagers.rate(productivity), workload, Voyagers.rate(workload),
                createdTasks, completed, created, attended, hours,
                Voyagers.indicator(Voyagers.or0(workload), Voyagers.or0(Voyagers.percent(hours.previous, v.workHours(true))), false));
    }

    @Implementation
    protected CalendarVoyagerResult getData(Profile profile) {
        Voyagers v = new Voyagers(settings, profile, "Appointment", null);
        Voyagers.Arena arena = v.arena(u -> {
            CalendarVoyagerResultPart p = part(u, Voyagers.ALL, true);
            return new double[]{Voyagers.or0(p.productivityPercentValue), Voyagers.or0(p.workloadPercentValue)};
        });
        List<CalendarVoyagerResultPartByAppointmentType> types = new ArrayList<>();
        for (AbstractEntity type : Engine.store().all("AppointmentType")) {
            CalendarVoyagerResultPart p = part(v, s -> s.str("type_id").equals(ShadowAbstractEntity.of(type).id), false);
            types.add(new CalendarVoyagerResultPartByAppointmentType((AppointmentType) type, p,
                    Voyagers.or0(p.productivityPercentValue), Voyagers.or0(p.workloadPercentValue)));
        }
        Map<String, Double> tasks = v.activityCounts("Task", false);
        Map<String, Double> appointments = v.activityCounts("Appointment", false);
        Map<String, Double> linked = new LinkedHashMap<>(tasks);
        appointments.forEach((id, n) -> linked.merge(id, n, Double::sum));
        linked.keySet().removeIf(id -> !(Engine.store().any(id) instanceof FeedLinkedEntity));
        List<VoyagerCalendarActiveEntity> active = new ArrayList<>();
        for (String id : v.most(linked)) {
            active.add(new VoyagerCalendarActiveEntity((FeedLinkedEntity) Engine.store().any(id),
                    tasks.getOrDefault(id, 0.0), appointments.getOrDefault(id, 0.0)));
        }
        return new CalendarVoyagerResult(part(v, Voyagers.ALL, true), v.period(), arena.top(0), arena.top(1), arena.top(),
                arena.entries(i -> new CalendarVoyagerArenaClient(arena.clients.get(i), arena.score[i], arena.indicator(0, i), arena.indicator(1, i))),
                types, active, v.inactiveTasks(), busyDays(v));
    }

    private static List<VoyagerCalendarBusyDay> busyDays(Voyagers v) {
        Map<LocalDate, double[]> days = new LinkedHashMap<>();
        LocalDate today = LocalDate.now();
        for (ShadowAbstractEntity s : v.records("Task")) {
            LocalDate d = Voyagers.day(s, "due_date");
            if (d != null && !d.isBefore(today) && !Voyagers.DONE.test(s)) {
                days.computeIfAbsent(d, k -> new double[2])[0]++;
            }
        }
        for (ShadowAbstractEntity s : v.records("Appointment")) {
            LocalDate d = Voyagers.day(s, "start_date");
            if (d != null && !d.isBefore(today)) {
                days.computeIfAbsent(d, k -> new double[2])[1]++;
            }
        }
        Map<LocalDate, Double> totals = new LinkedHashMap<>();
        days.forEach((d, n) -> totals.put(d, n[0] + n[1]));
        List<VoyagerCalendarBusyDay> busy = new ArrayList<>();
        for (LocalDate d : v.most(totals)) {
            busy.add(new VoyagerCalendarBusyDay(new DateNoTime(d.getYear(), d.getMonthValue(), d.getDayOfMonth()), days.get(d)[0], days.get(d)[1]));
        }
        return busy;
    }
}
