// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.report.LineChartGranularity;
import com.talrivo.libpipeliner.services.domain.report.OpportunityReportStatus;
import com.talrivo.libpipeliner.services.domain.report.ReportFilter;
import com.talrivo.libpipeliner.services.domain.report.ReportManager;
import com.talrivo.libpipeliner.services.domain.report.StageOverviewType;
import com.talrivo.libpipeliner.services.domain.report.data.ActivityPerformanceComparisonData;
import com.talrivo.libpipeliner.services.domain.report.data.ActivityPerformanceComparisonItem;
import com.talrivo.libpipeliner.services.domain.report.data.ActivityPerformanceOverviewData;
import com.talrivo.libpipeliner.services.domain.report.data.ActivityPerformanceOverviewDataPerDate;
import com.talrivo.libpipeliner.services.domain.report.data.ComparisonByAccountClassResultItem;
import com.talrivo.libpipeliner.services.domain.report.data.ComparisonByAccountResultItem;
import com.talrivo.libpipeliner.services.domain.report.data.ComparisonByOwnerResultItem;
import com.talrivo.libpipeliner.services.domain.report.data.ComparisonBySalesUnitResultItem;
import com.talrivo.libpipeliner.services.domain.report.data.DashBoardHealthData;
import com.talrivo.libpipeliner.services.domain.report.data.LineChartItem;
import com.talrivo.libpipeliner.services.domain.report.data.LineChartPoints;
import com.talrivo.libpipeliner.services.domain.report.data.OpportunityReportOverview;
import com.talrivo.libpipeliner.services.domain.report.data.PipelineListItem;
import com.talrivo.libpipeliner.services.domain.report.data.PipelineOverview;
import com.talrivo.libpipeliner.services.domain.report.data.StageOverview;
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardActivityPerformanceSettings;
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardHealthSettings;
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardSettingsLoader;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * ReportManager (dashboard), computed from the store. The filter (kept as last stored; at first the
 * whole time, every pipeline, the signed-in user's records) picks opportunities by closing_date in the period, by the
 * pipeline of their stage and by owner: the owners in clientIds while useClientIds, else the records
 * of salesUnitIds' units (all units when none). Values are base_value; weighted by the stage's
 * percentage, ranked by ranking (of 5), balanced the mean of both. Health: open opportunities and open
 * tasks of the owners, overdue when their day is past. Activity performance counts the records of the
 * owners created in the period, by month; the comparison sets them against the period before
 * (isTimeComparison) or against the settings' users and units.
 */
@Implements(value = ReportManager.class, callNativeMethodsByDefault = true)
public class ShadowReportManager extends ShadowCppBackedClass {
    private ReportFilter filter;
    private DashboardSettingsLoader loader;

    /** The period's first and last day; null for an open end. */
    static LocalDate[] period(ReportFilter f) {
        LocalDate now = LocalDate.now();
        LocalDate quarter = now.withDayOfMonth(1).withMonth((now.getMonthValue() - 1) / 3 * 3 + 1);
        LocalDate from;
        int months;
        switch (f.periodType) {
            case All: return new LocalDate[]{null, null};
            case Custom: return new LocalDate[]{local(f.periodFrom), local(f.periodTo)};
            case CurrentYear: case CurrentFinancialYear: from = now.withDayOfYear(1); months = 12; break;
            case Q1: case Q2: case Q3: case Q4: from = now.withDayOfYear(1).plusMonths(3L * (f.periodType.ordinal() - PeriodType.Q1.ordinal())); months = 3; break;
            case CurrentQuarter: from = quarter; months = 3; break;
            case PreviousQuarter: from = quarter.minusMonths(3); months = 3; break;
            case NextQuarter: from = quarter.plusMonths(3); months = 3; break;
            case CurrentMonth: from = now.withDayOfMonth(1); months = 1; break;
            case PreviousMonth: from = now.withDayOfMonth(1).minusMonths(1); months = 1; break;
            case NextMonth: from = now.withDayOfMonth(1).plusMonths(1); months = 1; break;
            default: throw new UnsupportedOperationException("period " + f.periodType);
        }
        return new LocalDate[]{from, from.plusMonths(months).minusDays(1)};
    }

    static LocalDate local(DateNoTime d) {
        return d == null ? null : LocalDate.of(d.year, d.month, d.day);
    }

    static LocalDate local(Date d) {
        return d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static boolean within(LocalDate d, LocalDate[] period) {
        return d != null && (period[0] == null || !d.isBefore(period[0])) && (period[1] == null || !d.isAfter(period[1]))
                || d == null && period[0] == null && period[1] == null;
    }

    private static boolean ids(List<Uuid> ids, String id) {
        return ids.stream().anyMatch(u -> u.uuid.equals(id));
    }

    /** Whether the record's owner is among the filter's owners. */
    static boolean owned(ReportFilter f, ShadowAbstractEntity s) {
        return f.useClientIds ? ids(f.clientIds, s.str("owner_id")) : f.salesUnitIds.isEmpty() || ids(f.salesUnitIds, s.str("unit_id"));
    }

    /** The records of type that are not deleted and pass test. */
    static <T> List<T> records(String type, Predicate<ShadowAbstractEntity> test) {
        List<T> result = new ArrayList<>();
        for (AbstractEntity e : Engine.store().all(type)) {
            if (!e.isDeleted() && test.test(ShadowAbstractEntity.of(e))) {
                @SuppressWarnings("unchecked") T t = (T) e;
                result.add(t);
            }
        }
        return result;
    }

    /** The filter's opportunities of that status (1 open, 2 lost, 3 won; 0 any). */
    static List<Opportunity> opportunities(ReportFilter f, int status) {
        LocalDate[] period = period(f);
        return records("Opportunity", s -> (status == 0 || ((ShadowOpportunity) s).status() == status) && owned(f, s)
                && within(ShadowNavigatorManager.day(s.real), period)
                && (f.pipelineIds.isEmpty() || ids(f.pipelineIds, ((Opportunity) s.real).getPipeline().getId().uuid)));
    }

    static int status(OpportunityReportStatus status) {
        return status == OpportunityReportStatus.Open ? 1 : status == OpportunityReportStatus.Won ? 3 : 2;
    }

    static double value(Opportunity o) {
        return ShadowAbstractEntity.of(o).dbl("base_value");
    }

    static double sum(List<Opportunity> list) {
        return list.stream().mapToDouble(ShadowReportManager::value).sum();
    }

    static double weighted(Opportunity o) {
        return o.getStage() == null ? 0 : value(o) * o.getStage().getPercentage() / 100;
    }

    static Account account(Opportunity o) {
        return o.getPrimaryAccount() == null ? null : o.getPrimaryAccount().getAccount();
    }

    /** The values of the opportunities by the month of their closing date, from the period's start (or the first) to its end (or the last). */
    static LineChartPoints lineChart(List<Opportunity> list, LocalDate from, LocalDate to) {
        TreeMap<LocalDate, double[]> months = new TreeMap<>();
        for (Opportunity o : list) {
            LocalDate month = ShadowNavigatorManager.day(o).withDayOfMonth(1);
            double ranked = value(o) * o.getRanking() / 5;
            double[] v = months.computeIfAbsent(month, m -> new double[3]);
            v[0] += weighted(o);
            v[1] += ranked;
            v[2] += (weighted(o) + ranked) / 2;
        }
        List<LineChartItem> items = new ArrayList<>();
        LocalDate first = from != null ? from.withDayOfMonth(1) : months.isEmpty() ? null : months.firstKey();
        LocalDate last = to != null ? to : months.isEmpty() ? null : months.lastKey();
        for (LocalDate m = first; m != null && !m.isAfter(last); m = m.plusMonths(1)) {
            double[] v = months.getOrDefault(m, new double[3]);
            items.add(new LineChartItem(Date.from(m.atStartOfDay(ZoneId.systemDefault()).toInstant()), v[0], v[1], v[2]));
        }
        return new LineChartPoints(LineChartGranularity.Month, items);
    }

    private static <K> Map<K, List<Opportunity>> group(List<Opportunity> list, Function<Opportunity, K> key) {
        Map<K, List<Opportunity>> groups = new LinkedHashMap<>();
        for (Opportunity o : list) {
            K k = key.apply(o);
            if (k != null) {
                groups.computeIfAbsent(k, x -> new ArrayList<>()).add(o);
            }
        }
        List<Map.Entry<K, List<Opportunity>>> entries = new ArrayList<>(groups.entrySet());
        entries.sort(Comparator.comparingDouble(e -> -sum(e.getValue())));
        Map<K, List<Opportunity>> sorted = new LinkedHashMap<>();
        entries.forEach(e -> sorted.put(e.getKey(), e.getValue()));
        return sorted;
    }

    private Opportunity[] top(ReportFilter f, int status) {
        List<Opportunity> list = opportunities(f, status);
        list.sort(Comparator.comparingDouble(o -> -value(o)));
        int count = dashboardSettingsLoader().load_TopOpporunitiesSettings().numberOfOpportunities;
        return list.subList(0, Math.min(count, list.size())).toArray(new Opportunity[0]);
    }

    @Implementation
    protected synchronized ReportFilter loadFilter() {
        if (filter == null) {
            List<Uuid> pipelines = new ArrayList<>();
            for (AbstractEntity p : Engine.store().all("Pipeline")) {
                pipelines.add(p.getId());
            }
            filter = new ReportFilter(PeriodType.All, null, null, pipelines, true, new ArrayList<>(List.of(new Uuid(Engine.clientId()))), new ArrayList<>());
        }
        return ShadowNavigatorSettingsLoader.copy(filter);
    }

    @Implementation
    protected synchronized void storeFilter(ReportFilter f) {
        filter = ShadowNavigatorSettingsLoader.copy(f);
    }

    @Implementation
    protected synchronized DashboardSettingsLoader dashboardSettingsLoader() {
        if (loader == null) {
            loader = Natives.make(DashboardSettingsLoader.class);
        }
        return loader;
    }

    @Implementation
    protected OpportunityReportOverview getOpportunityOverview(ReportFilter f) {
        List<Opportunity> open = opportunities(f, 1);
        List<Opportunity> won = opportunities(f, 3);
        List<Opportunity> lost = opportunities(f, 2);
        double weighted = open.stream().mapToDouble(ShadowReportManager::weighted).sum() + sum(won);
        return new OpportunityReportOverview(sum(open), sum(won), sum(lost), weighted, open.size(), lost.size(), won.size());
    }

    @Implementation
    protected Opportunity[] getOpportunityOverview_openOpporunities(ReportFilter f) {
        return opportunities(f, 1).toArray(new Opportunity[0]);
    }

    @Implementation
    protected Opportunity[] getOpportunityOverview_wonOpporunities(ReportFilter f) {
        return opportunities(f, 3).toArray(new Opportunity[0]);
    }

    @Implementation
    protected Opportunity[] getOpportunityOverview_lostOpporunities(ReportFilter f) {
        return opportunities(f, 2).toArray(new Opportunity[0]);
    }

    @Implementation
    protected ComparisonByAccountResultItem[] getComparisonByAccount(ReportFilter f, OpportunityReportStatus status) {
        List<ComparisonByAccountResultItem> result = new ArrayList<>();
        group(opportunities(f, status(status)), ShadowReportManager::account)
                .forEach((a, list) -> result.add(new ComparisonByAccountResultItem(new ArrayList<>(List.of(a)), list.size(), sum(list))));
        return result.toArray(new ComparisonByAccountResultItem[0]);
    }

    @Implementation
    protected ComparisonByAccountClassResultItem[] getComparisonByAccountClass(ReportFilter f, OpportunityReportStatus status) {
        List<ComparisonByAccountClassResultItem> result = new ArrayList<>();
        group(opportunities(f, status(status)), o -> account(o) == null ? 0 : ShadowAbstractEntity.of(account(o)).integer("account_class"))
                .forEach((c, list) -> result.add(new ComparisonByAccountClassResultItem(c, list.size(), sum(list))));
        return result.toArray(new ComparisonByAccountClassResultItem[0]);
    }

    @Implementation
    protected ComparisonByOwnerResultItem[] getComparisonByOwner(ReportFilter f, OpportunityReportStatus status) {
        List<ComparisonByOwnerResultItem> result = new ArrayList<>();
        group(opportunities(f, status(status)), o -> (Client) o.getOwner())
                .forEach((c, list) -> result.add(new ComparisonByOwnerResultItem(c, list.size(), sum(list))));
        return result.toArray(new ComparisonByOwnerResultItem[0]);
    }

    @Implementation
    protected ComparisonBySalesUnitResultItem[] getComparisonBySalesUnit(ReportFilter f, OpportunityReportStatus status) {
        List<ComparisonBySalesUnitResultItem> result = new ArrayList<>();
        group(opportunities(f, status(status)), o -> (SalesUnit) ShadowAbstractEntity.of(o).ref("unit_id"))
                .forEach((u, list) -> result.add(new ComparisonBySalesUnitResultItem(u, list.size(), sum(list))));
        return result.toArray(new ComparisonBySalesUnitResultItem[0]);
    }

    private static Opportunity[] with(ReportFilter f, OpportunityReportStatus status, Predicate<Opportunity> test) {
        return opportunities(f, status(status)).stream().filter(test).toArray(Opportunity[]::new);
    }

    @Implementation
    protected Opportunity[] getOpportunityWithPrimaryAccounts(ReportFilter f, List<Account> accounts, OpportunityReportStatus status) {
        return with(f, status, o -> accounts.contains(account(o)));
    }

    @Implementation
    protected Opportunity[] getOpportunityWithAccountClass(ReportFilter f, int accountClass, OpportunityReportStatus status) {
        return with(f, status, o -> (account(o) == null ? 0 : ShadowAbstractEntity.of(account(o)).integer("account_class")) == accountClass);
    }

    @Implementation
    protected Opportunity[] getOpportunityWithOwner(ReportFilter f, Client owner, OpportunityReportStatus status) {
        return with(f, status, o -> owner.equals(o.getOwner()));
    }

    @Implementation
    protected Opportunity[] getOpportunityWithSalesUnit(ReportFilter f, SalesUnit unit, OpportunityReportStatus status) {
        return with(f, status, o -> unit.equals(ShadowAbstractEntity.of(o).ref("unit_id")));
    }

    @Implementation
    protected LineChartPoints getLineChart(ReportFilter f) {
        LocalDate[] period = period(f);
        return lineChart(opportunities(f, 1), period[0], period[1]);
    }

    @Implementation
    protected PipelineListItem[] getPipelineOverviewList(ReportFilter f) {
        List<PipelineListItem> result = new ArrayList<>();
        List<Opportunity> open = opportunities(f, 1);
        List<Pipeline> pipelines = records("Pipeline", s -> f.pipelineIds.isEmpty() || ids(f.pipelineIds, s.id));
        pipelines.sort(Comparator.comparingInt(p -> ShadowAbstractEntity.of(p).integer("sort_order")));
        for (Pipeline p : pipelines) {
            List<Opportunity> in = open.stream().filter(o -> p.equals(o.getPipeline())).collect(java.util.stream.Collectors.toList());
            result.add(new PipelineListItem(p, sum(in), in.size()));
        }
        return result.toArray(new PipelineListItem[0]);
    }

    /** The pipeline's opportunities of that kind, by stage (open: every stage of the pipeline; the final stage always). */
    @Implementation
    protected PipelineOverview getPipelineOverview(ReportFilter f, Pipeline pipeline, StageOverviewType type) {
        List<Opportunity> list = opportunities(f, type == StageOverviewType.Open ? 1 : type == StageOverviewType.Won ? 3 : 2);
        list.removeIf(o -> !pipeline.equals(o.getPipeline()));
        List<StageOverview> stages = new ArrayList<>();
        for (Step step : ShadowStep.steps(ShadowAbstractEntity.of(pipeline), "pipeline_id")) {
            List<Opportunity> in = new ArrayList<>(list);
            in.removeIf(o -> !step.equals(o.getStage()));
            if (type == StageOverviewType.Open || !in.isEmpty() || step.isFinalStep()) {
                stages.add(new StageOverview(step, sum(in), in.size()));
            }
        }
        return new PipelineOverview(sum(list), list.size(), stages);
    }

    @Implementation
    protected Opportunity[] getTopOpenOpportunities(ReportFilter f) {
        return top(f, 1);
    }

    @Implementation
    protected Opportunity[] getTopWonOpportunities(ReportFilter f) {
        return top(f, 3);
    }

    @Implementation
    protected Opportunity[] getTopLostOpportunities(ReportFilter f) {
        return top(f, 2);
    }

    private static List<Opportunity> healthOpportunities(ReportFilter f, DashboardHealthSettings s, boolean overdue) {
        List<Opportunity> result = records("Opportunity", e -> s.opportunities && ((ShadowOpportunity) e).status() == 1 && owned(f, e));
        result.removeIf(o -> overdue != isPast(o));
        return result;
    }

    private static List<Task> healthTasks(ReportFilter f, DashboardHealthSettings s, boolean overdue) {
        List<Task> result = records("Task", e -> s.activities && ShadowNavigatorManager.open(e.real) && owned(f, e));
        result.removeIf(t -> overdue != isPast(t));
        return result;
    }

    private static boolean isPast(AbstractEntity e) {
        LocalDate day = ShadowNavigatorManager.day(e);
        return day != null && day.isBefore(LocalDate.now());
    }

    @Implementation
    protected DashBoardHealthData getHealthData(ReportFilter f, DashboardHealthSettings s) {
        int overdueOpportunities = healthOpportunities(f, s, true).size();
        int overdueTasks = healthTasks(f, s, true).size();
        int onTimeOpportunities = healthOpportunities(f, s, false).size();
        int onTimeTasks = healthTasks(f, s, false).size();
        int all = overdueOpportunities + overdueTasks + onTimeOpportunities + onTimeTasks;
        return new DashBoardHealthData(all == 0 ? 0 : 100.0 * (onTimeOpportunities + onTimeTasks) / all,
                overdueOpportunities, overdueTasks, onTimeOpportunities, onTimeTasks, all == 0, !s.opportunities && !s.activities);
    }

    @Implementation
    protected Opportunity[] getHealthOpportunitiesOverdue(ReportFilter f, DashboardHealthSettings s) {
        return healthOpportunities(f, s, true).toArray(new Opportunity[0]);
    }

    @Implementation
    protected Opportunity[] getHealthOpportunitiesOnTime(ReportFilter f, DashboardHealthSettings s) {
        return healthOpportunities(f, s, false).toArray(new Opportunity[0]);
    }

    @Implementation
    protected Task[] getHealthTaskOverdue(ReportFilter f, DashboardHealthSettings s) {
        return healthTasks(f, s, true).toArray(new Task[0]);
    }

    @Implementation
    protected Task[] getHealthTaskOnTime(ReportFilter f, DashboardHealthSettings s) {
        return healthTasks(f, s, false).toArray(new Task[0]);
    }

    private static final String[] KINDS = {"Opportunity", "Lead", "Task", "Appointment", "Account", "Contact"};

    private static boolean[] composition(DashboardActivityPerformanceSettings s) {
        return new boolean[]{s.compositionOpportunites, s.compositionLeads, s.compositionTasks, s.compositionAppointments, s.compositionAccounts, s.compositionContacts};
    }

    /** The records of the kind created in the period whose owner passes the test. */
    private static <T> List<T> created(String kind, LocalDate[] period, Predicate<ShadowAbstractEntity> owner) {
        return records(kind, s -> owner.test(s) && within(local(s.real.getCreatedAt()), period));
    }

    /** The counts of each kind by month of creation, over the period (or the months that have records). */
    private static TreeMap<LocalDate, int[]> counts(LocalDate[] period, Predicate<ShadowAbstractEntity> owner) {
        TreeMap<LocalDate, int[]> months = new TreeMap<>();
        for (LocalDate m = period[0] == null ? null : period[0].withDayOfMonth(1); m != null && !m.isAfter(period[1]); m = m.plusMonths(1)) {
            months.put(m, new int[KINDS.length]);
        }
        for (int k = 0; k < KINDS.length; k++) {
            for (Object e : created(KINDS[k], period, owner)) {
                months.computeIfAbsent(local(((AbstractEntity) e).getCreatedAt()).withDayOfMonth(1), m -> new int[KINDS.length])[k]++;
            }
        }
        return months;
    }

    private static Date date(LocalDate d) {
        return Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @Implementation
    protected ActivityPerformanceOverviewData getActivityPerformanceOverviewData(ReportFilter f, DashboardActivityPerformanceSettings s) {
        List<ActivityPerformanceOverviewDataPerDate> items = new ArrayList<>();
        boolean[] shown = composition(s);
        counts(period(f), e -> owned(f, e)).forEach((m, c) -> items.add(new ActivityPerformanceOverviewDataPerDate(date(m),
                shown[0] ? c[0] : 0, shown[1] ? c[1] : 0, shown[2] ? c[2] : 0, shown[3] ? c[3] : 0, shown[4] ? c[4] : 0, shown[5] ? c[5] : 0)));
        return new ActivityPerformanceOverviewData(total(new int[]{1, 1, 1, 1, 1, 1}, shown) == 0, LineChartGranularity.Month, items);
    }

    private static int total(int[] counts, boolean[] shown) {
        int sum = 0;
        for (int i = 0; i < counts.length; i++) {
            sum += shown[i] ? counts[i] : 0;
        }
        return sum;
    }

    @Implementation
    protected ActivityPerformanceComparisonData getActivityPerformanceComparisonData(ReportFilter f, DashboardActivityPerformanceSettings s) {
        LocalDate[] period = period(f);
        boolean[] shown = composition(s);
        TreeMap<LocalDate, int[]> original = counts(period, e -> owned(f, e));
        List<LocalDate> months = new ArrayList<>(original.keySet());
        List<ActivityPerformanceComparisonItem> items = new ArrayList<>();
        if (s.isTimeComparison) {
            int length = months.size();
            LocalDate[] before = months.isEmpty() ? period : new LocalDate[]{months.get(0).minusMonths(length), months.get(0).minusDays(1)};
            TreeMap<LocalDate, int[]> previous = counts(before, e -> owned(f, e));
            for (int i = 0; i < length; i++) {
                int[] p = previous.get(months.get(i).minusMonths(length));
                items.add(new ActivityPerformanceComparisonItem(date(months.get(i)), total(original.get(months.get(i)), shown), p == null ? 0 : total(p, shown)));
            }
        } else {
            TreeMap<LocalDate, int[]> other = counts(period, e -> s.clientIDs.contains(e.str("owner_id")) || s.salesUnitIDs.contains(e.str("unit_id")));
            for (LocalDate m : months) {
                int[] o = other.get(m);
                items.add(new ActivityPerformanceComparisonItem(date(m), total(original.get(m), shown), o == null ? 0 : total(o, shown)));
            }
        }
        return new ActivityPerformanceComparisonData(!s.isTimeComparison && s.clientIDs.isEmpty() && s.salesUnitIDs.isEmpty(), LineChartGranularity.Month, items);
    }

    private static <T> T[] createdOn(String kind, ReportFilter f, Date date, Class<T> c) {
        LocalDate month = local(date).withDayOfMonth(1);
        List<T> list = created(kind, new LocalDate[]{month, month.plusMonths(1).minusDays(1)}, e -> owned(f, e));
        return ShadowAbstractEntity.array(list, c);
    }

    @Implementation
    protected Lead[] getActivityPerformanceOverviewData_Lead(ReportFilter f, DashboardActivityPerformanceSettings s, Date date) {
        return createdOn("Lead", f, date, Lead.class);
    }

    @Implementation
    protected Opportunity[] getActivityPerformanceOverviewData_Opportunity(ReportFilter f, DashboardActivityPerformanceSettings s, Date date) {
        return createdOn("Opportunity", f, date, Opportunity.class);
    }

    @Implementation
    protected Task[] getActivityPerformanceOverviewData_Task(ReportFilter f, DashboardActivityPerformanceSettings s, Date date) {
        return createdOn("Task", f, date, Task.class);
    }

    @Implementation
    protected Appointment[] getActivityPerformanceOverviewData_Appointment(ReportFilter f, DashboardActivityPerformanceSettings s, Date date) {
        return createdOn("Appointment", f, date, Appointment.class);
    }

    @Implementation
    protected Account[] getActivityPerformanceOverviewData_Account(ReportFilter f, DashboardActivityPerformanceSettings s, Date date) {
        return createdOn("Account", f, date, Account.class);
    }

    @Implementation
    protected Contact[] getActivityPerformanceOverviewData_Contact(ReportFilter f, DashboardActivityPerformanceSettings s, Date date) {
        return createdOn("Contact", f, date, Contact.class);
    }
}
