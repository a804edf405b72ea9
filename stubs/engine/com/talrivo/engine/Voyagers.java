// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerArenaIndicator;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerSettings;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.libpipeliner.util.date.EffectivePeriod;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

/**
 * The voyagers' figures, computed from the connected space's store for the settings' period (the
 * current week, month, quarter or year) and the period of the same length before it, over the
 * records of one user (owner_id; every user's when none) and, for the voyager's own type, those
 * that the profile's filter keeps. A record counts in a period by a date: created, modified,
 * closing_date (opportunities), start_date (appointments). Done: a task completed (status 4,
 * modified), a lead qualified (status 4, modified), an opportunity won (status 3) or lost (status
 * 2) by closing_date, an appointment attended (started before now). Fast: done within 7 days of
 * its creation. An indicator is the period's figure against the one before: the change in percent
 * (none when the one before is 0) and the difference, Green when it grew (shrank, for a time), Red
 * when it shrank, Blue when unchanged. A rate (done of created, ...) is Green from 66 %, Blue from
 * 33 %, else Red, Undefined without a base. Lists hold the settings' countShowed items.
 */
final class Voyagers {
    static final Predicate<ShadowAbstractEntity> ALL = s -> true;
    static final ToDoubleFunction<ShadowAbstractEntity> ONE = s -> 1;
    static final Predicate<ShadowAbstractEntity> DONE = s -> s.integer("status") == 4;
    static final Predicate<ShadowAbstractEntity> WON = s -> s.integer("status") == 3;
    static final Predicate<ShadowAbstractEntity> LOST = s -> s.integer("status") == 2;
    static final Predicate<ShadowAbstractEntity> ATTENDED = s -> s.date("start_date") != null && s.date("start_date").before(new Date());
    static final ToDoubleFunction<ShadowAbstractEntity> VALUE = s -> s.dbl("base_value");
    static final ToDoubleFunction<ShadowAbstractEntity> HOURS = s -> s.date("end_date") == null ? 0
            : (s.date("end_date").getTime() - s.date("start_date").getTime()) / 3600000.0;

    private final VoyagerSettings settings;
    private final Profile profile;
    private final String type;
    private final String owner;
    /** This period's and the one before's first day and the day after their last: from, to, before. */
    private final LocalDate from, to, before;
    final int top;

    Voyagers(VoyagerSettings settings, Profile profile, String type, String owner) {
        this.settings = settings;
        this.profile = profile;
        this.type = type;
        this.owner = owner;
        LocalDate now = LocalDate.now();
        switch (settings.period) {
            case WeekCurrent: from = now.with(DayOfWeek.MONDAY); to = from.plusWeeks(1); before = from.minusWeeks(1); break;
            case CurrentMonth: from = now.withDayOfMonth(1); to = from.plusMonths(1); before = from.minusMonths(1); break;
            case CurrentQuarter: from = now.withDayOfMonth(1).withMonth((now.getMonthValue() - 1) / 3 * 3 + 1); to = from.plusMonths(3); before = from.minusMonths(3); break;
            default: from = now.withDayOfYear(1); to = from.plusYears(1); before = from.minusYears(1);
        }
        top = settings.countShowed;
    }

    /** The same figures for one user's records. */
    Voyagers of(Client client) {
        return new Voyagers(settings, profile, type, ShadowAbstractEntity.of(client).id);
    }

    static List<Client> clients() {
        List<Client> clients = new ArrayList<>();
        for (AbstractEntity e : Engine.store().all("Client")) {
            clients.add((Client) e);
        }
        return clients;
    }

    EffectivePeriod period() {
        LocalDate last = to.minusDays(1);
        return new EffectivePeriod(new DateNoTime(from.getYear(), from.getMonthValue(), from.getDayOfMonth()),
                new DateNoTime(last.getYear(), last.getMonthValue(), last.getDayOfMonth()), utc(from), utc(to));
    }

    private static Date utc(LocalDate d) {
        return Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    static LocalDate day(ShadowAbstractEntity s, String field) {
        Date d = field.equals("created") ? s.getCreatedAt() : field.equals("modified") ? s.getModifiedAt() : s.date(field);
        return d == null ? null : d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The records of type (the user's; for the voyager's own type, those the profile keeps). */
    List<ShadowAbstractEntity> records(String recordType) {
        List<ShadowAbstractEntity> result = new ArrayList<>();
        for (AbstractEntity e : Engine.store().all(recordType)) {
            ShadowAbstractEntity s = ShadowAbstractEntity.of(e);
            if (!e.isDeleted() && (owner == null || owner.equals(s.str("owner_id"))) && (!recordType.equals(type) || ListQuery.keeps(profile, s))) {
                result.add(s);
            }
        }
        return result;
    }

    /** Whether the record's date falls in this period (previous: in the one before). */
    boolean in(ShadowAbstractEntity s, String field, boolean previous) {
        LocalDate d = day(s, field);
        return d != null && !d.isBefore(previous ? before : from) && d.isBefore(previous ? from : to);
    }

    /** The sum of value over the records that pass test and whose date falls in the period. */
    double sum(String recordType, String field, boolean previous, Predicate<ShadowAbstractEntity> test, ToDoubleFunction<ShadowAbstractEntity> value) {
        double sum = 0;
        for (ShadowAbstractEntity s : records(recordType)) {
            if (in(s, field, previous) && test.test(s)) {
                sum += value.applyAsDouble(s);
            }
        }
        return sum;
    }

    VoyagerIndicator sum(String recordType, String field, Predicate<ShadowAbstractEntity> test, ToDoubleFunction<ShadowAbstractEntity> value) {
        return indicator(sum(recordType, field, false, test, value), sum(recordType, field, true, test, value), false);
    }

    VoyagerIndicator count(String recordType, String field, Predicate<ShadowAbstractEntity> test) {
        return sum(recordType, field, test, ONE);
    }

    private static double days(ShadowAbstractEntity s, String field) {
        return ChronoUnit.DAYS.between(day(s, "created"), day(s, field));
    }

    /** The mean days from creation to the date of the records done in the period (a time: less is better). */
    VoyagerIndicator days(String recordType, String field, Predicate<ShadowAbstractEntity> done) {
        double[] mean = new double[2];
        for (int p = 0; p < 2; p++) {
            double count = sum(recordType, field, p == 1, done, ONE);
            mean[p] = count == 0 ? 0 : sum(recordType, field, p == 1, done, s -> days(s, field)) / count;
        }
        return indicator(mean[0], mean[1], true);
    }

    /** The share (percent) of the records done in the period that were done within 7 days. */
    Double fast(String recordType, String field, Predicate<ShadowAbstractEntity> done) {
        return percent(sum(recordType, field, false, done.and(s -> days(s, field) <= 7), ONE), sum(recordType, field, false, done, ONE));
    }

    /** The workdays (Monday to Friday) of the period, 8 hours each. */
    double workHours(boolean previous) {
        double hours = 0;
        for (LocalDate d = previous ? before : from; d.isBefore(previous ? from : to); d = d.plusDays(1)) {
            hours += d.getDayOfWeek().getValue() <= 5 ? 8 : 0;
        }
        return hours;
    }

    static VoyagerIndicator indicator(double current, double previous, boolean lessIsBetter) {
        VoyagerQuickStatus status = current == previous ? VoyagerQuickStatus.Blue
                : (current > previous) != lessIsBetter ? VoyagerQuickStatus.Green : VoyagerQuickStatus.Red;
        return new VoyagerIndicator(current, previous, percent(current - previous, previous), status, current - previous, status);
    }

    static Double percent(double part, double whole) {
        return whole == 0 ? null : part / whole * 100;
    }

    static VoyagerQuickStatus rate(Double percent) {
        return percent == null ? VoyagerQuickStatus.Undefined
                : percent >= 66 ? VoyagerQuickStatus.Green : percent >= 33 ? VoyagerQuickStatus.Blue : VoyagerQuickStatus.Red;
    }

    /** Activities per win (a cost: less is better); 0 without wins. */
    static VoyagerIndicator per(VoyagerIndicator activities, VoyagerIndicator wins) {
        return indicator(wins.current == 0 ? 0 : activities.current / wins.current, wins.previous == 0 ? 0 : activities.previous / wins.previous, true);
    }

    /** The arena over every user, figures giving a user's figures per section from that user's figures. */
    Arena arena(Function<Voyagers, double[]> figures) {
        List<Client> clients = clients();
        double[][] f = new double[figures.apply(this).length][clients.size()];
        for (int i = 0; i < clients.size(); i++) {
            double[] mine = figures.apply(of(clients.get(i)));
            for (int s = 0; s < f.length; s++) {
                f[s][i] = mine[s];
            }
        }
        return new Arena(clients, f);
    }

    static double or0(Double d) {
        return d == null ? 0 : d;
    }

    /** The keys with the greatest figures, the greatest first, at most top of them. */
    <K> List<K> most(Map<K, Double> figures) {
        List<K> keys = new ArrayList<>();
        figures.entrySet().stream().filter(e -> e.getValue() > 0).sorted(Map.Entry.<K, Double>comparingByValue().reversed())
                .limit(top).forEach(e -> keys.add(e.getKey()));
        return keys;
    }

    /** The sums of value over the records that pass test, by the key that key gives them (none: left out). */
    static <K> Map<K, Double> by(List<ShadowAbstractEntity> records, Predicate<ShadowAbstractEntity> test,
            Function<ShadowAbstractEntity, K> key, ToDoubleFunction<ShadowAbstractEntity> value) {
        Map<K, Double> sums = new LinkedHashMap<>();
        for (ShadowAbstractEntity s : records) {
            K k = test.test(s) ? key.apply(s) : null;
            if (k != null) {
                sums.merge(k, value.applyAsDouble(s), Double::sum);
            }
        }
        return sums;
    }

    /** The records (of the store) that the ActivityRelation records of the activity name, by id. */
    static List<String> linked(ShadowAbstractEntity activity) {
        List<String> ids = new ArrayList<>();
        for (AbstractEntity r : Engine.store().where("ActivityRelation", "feed_entity_id", activity.id)) {
            ids.add(ShadowAbstractEntity.of(r).str("linked_entity_id"));
        }
        return ids;
    }

    /** The activities of type created in the period, counted by the record each names. */
    Map<String, Double> activityCounts(String activityType, boolean previous) {
        Map<String, Double> counts = new LinkedHashMap<>();
        for (ShadowAbstractEntity a : records(activityType)) {
            for (String id : in(a, "created", previous) ? linked(a) : List.<String>of()) {
                counts.merge(id, 1.0, Double::sum);
            }
        }
        return counts;
    }

    /** The open tasks (not completed) touched least lately, at most top of them. */
    @SuppressWarnings("unchecked")
    <T> List<T> inactiveTasks() {
        List<T> tasks = new ArrayList<>();
        records("Task").stream().filter(DONE.negate()).sorted(Comparator.comparing(s -> s.getModifiedAt()))
                .limit(top).forEach(s -> tasks.add((T) s.real));
        return tasks;
    }

    /**
     * The account (or contact) voyager's figures: the records of type and, by record id, the value
     * and count of the opportunities that relation (its field naming the record) ties to them, won
     * in the period (and the one before) and open now (and those created before the period), and
     * the tasks and appointments created in the period that name them.
     */
    static final class Book {
        final Voyagers v;
        final Map<String, ShadowAbstractEntity> records = new LinkedHashMap<>();
        final Map<String, Double> won = new LinkedHashMap<>(), wonCount = new LinkedHashMap<>(), wonBefore = new LinkedHashMap<>();
        final Map<String, Double> open = new LinkedHashMap<>(), openCount = new LinkedHashMap<>(), openBefore = new LinkedHashMap<>();
        final Map<String, Double> tasks, appointments;
        private final Map<String, Double> activeBefore;

        Book(Voyagers v, String type, String relation, String field) {
            this.v = v;
            v.records(type).forEach(s -> records.put(s.id, s));
            for (AbstractEntity r : Engine.store().all(relation)) {
                String id = ShadowAbstractEntity.of(r).str(field);
                AbstractEntity o = Engine.store().find("Opportunity", ShadowAbstractEntity.of(r).str("lead_oppty_id"));
                ShadowAbstractEntity s = o == null || o.isDeleted() || !records.containsKey(id) ? null : ShadowAbstractEntity.of(o);
                if (s != null && WON.test(s) && v.in(s, "closing_date", false)) {
                    won.merge(id, s.dbl("base_value"), Double::sum);
                    wonCount.merge(id, 1.0, Double::sum);
                }
                if (s != null && WON.test(s) && v.in(s, "closing_date", true)) {
                    wonBefore.merge(id, s.dbl("base_value"), Double::sum);
                }
                if (s != null && s.integer("status") == 1) {
                    open.merge(id, s.dbl("base_value"), Double::sum);
                    openCount.merge(id, 1.0, Double::sum);
                    openBefore.merge(id, v.in(s, "created", false) ? 0 : s.dbl("base_value"), Double::sum);
                }
            }
            tasks = mine(v.activityCounts("Task", false));
            appointments = mine(v.activityCounts("Appointment", false));
            activeBefore = mine(v.activityCounts("Task", true));
            activeBefore.putAll(mine(v.activityCounts("Appointment", true)));
        }

        private Map<String, Double> mine(Map<String, Double> counts) {
            counts.keySet().retainAll(records.keySet());
            return counts;
        }

        static double total(Map<String, Double> sums) {
            return sums.values().stream().mapToDouble(Double::doubleValue).sum();
        }

        VoyagerIndicator closedDeals() {
            return indicator(total(won), total(wonBefore), false);
        }

        VoyagerIndicator potential() {
            return indicator(total(open), total(openBefore), false);
        }

        VoyagerIndicator active() {
            Map<String, Double> active = new LinkedHashMap<>(tasks);
            active.putAll(appointments);
            return indicator(active.size(), activeBefore.size(), false);
        }

        /** The records of the greatest sums. */
        <T> List<T> most(Map<String, Double> sums, java.util.function.BiFunction<ShadowAbstractEntity, String, T> item) {
            List<T> items = new ArrayList<>();
            for (String id : v.most(sums)) {
                items.add(item.apply(records.get(id), id));
            }
            return items;
        }

        /** The won value and count by the records' city. */
        Map<String, double[]> cities() {
            Map<String, double[]> cities = new LinkedHashMap<>();
            for (String id : v.most(won)) {
                String city = records.get(id).str("city");
                if (!city.isEmpty()) {
                    double[] c = cities.computeIfAbsent(city, k -> new double[2]);
                    c[0] += won.get(id);
                    c[1] += wonCount.get(id);
                }
            }
            return cities;
        }
    }

    /**
     * The arena: the users' figures per section (higher is better). Each user's indicator in a
     * section: ratio its figure, relative and weighted score its figure in percent of the best;
     * its score the mean of those; the best users of a section (all when none leads).
     */
    static final class Arena {
        final List<Client> clients;
        private final double[][] figures;
        final double[] score;

        Arena(List<Client> clients, double[][] figures) {
            this.clients = clients;
            this.figures = figures;
            score = new double[clients.size()];
            for (int i = 0; i < score.length; i++) {
                for (int s = 0; s < figures.length; s++) {
                    score[i] += relative(figures[s], i) / figures.length;
                }
            }
        }

        private static double relative(double[] figures, int i) {
            double best = 0;
            for (double f : figures) {
                best = Math.max(best, f);
            }
            return best == 0 ? 0 : figures[i] / best * 100;
        }

        VoyagerArenaIndicator indicator(int section, int i) {
            double relative = relative(figures[section], i);
            return new VoyagerArenaIndicator(figures[section][i], relative, relative);
        }

        private List<Client> best(double[] figures) {
            double max = 0;
            for (double f : figures) {
                max = Math.max(max, f);
            }
            List<Client> best = new ArrayList<>();
            for (int i = 0; i < figures.length; i++) {
                if (figures[i] == max) {
                    best.add(clients.get(i));
                }
            }
            return best;
        }

        List<Client> top(int section) {
            return best(figures[section]);
        }

        List<Client> top() {
            return best(score);
        }

        /** One arena entry per user. */
        <T> List<T> entries(java.util.function.IntFunction<T> entry) {
            List<T> entries = new ArrayList<>();
            for (int i = 0; i < clients.size(); i++) {
                entries.add(entry.apply(i));
            }
            return entries;
        }
    }
}
