// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.entity.TargetCalculationType;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.services.domain.navigator.NavigatorManager;
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorActivitiesSettings;
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorSettingsLoader;
import com.talrivo.libpipeliner.services.domain.navigator.target.TargetData;
import com.talrivo.libpipeliner.services.domain.report.data.LineChartPoints;
import com.talrivo.libpipeliner.util.date.DateNoTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * NavigatorManager (home): the records of the space that the view keeps (Targets.keeps; the
 * screen's default view keeps them all).
 * An activity's day is a task's due_date, an appointment's start_date, an opportunity's closing_date;
 * open means a task not completed (status 4), an opportunity or lead with status open.
 * Today: open activities of today; overdue: open tasks and opportunities past their day; to do:
 * open tasks without a due date; upcoming: open activities from today on, by day. The widget shows
 * numberOfItems of each; the full lists (flag true) all. Suggestions: new leads (created in the last
 * 7 days), inactive leads (not changed for 30 days), leads ready to qualify (in the last step of
 * their process), opportunities ready to move (ranked 4 or more, not in the last step), cold
 * accounts (no open opportunity), inactive accounts (no activity linked). The target: the view's
 * (see Targets).
 */
@Implements(value = NavigatorManager.class, callNativeMethodsByDefault = true)
public class ShadowNavigatorManager extends ShadowCppBackedClass {
    private NavigatorSettingsLoader loader;

    static LocalDate day(AbstractEntity e) {
        ShadowAbstractEntity s = ShadowAbstractEntity.of(e);
        Object v = s.value("Task".equals(s.type) ? "due_date" : "Appointment".equals(s.type) ? "start_date" : "closing_date");
        DateNoTime d = ShadowFieldValue.day(v);
        return d == null ? null : LocalDate.of(d.year, d.month, d.day);
    }

    static boolean open(AbstractEntity e) {
        ShadowAbstractEntity s = ShadowAbstractEntity.of(e);
        return "Task".equals(s.type) ? s.integer("status") != 4 : "Appointment".equals(s.type) || s.value("status") == null || s.integer("status") == 1;
    }

    /** The open activities of the kinds the settings show that the view keeps and pass the test, by day. */
    private static List<AbstractEntity> activities(Profile profile, NavigatorActivitiesSettings settings, Predicate<LocalDate> when) {
        List<AbstractEntity> result = new ArrayList<>();
        for (String type : new String[]{"Task", "Appointment", "Opportunity"}) {
            boolean shown = type.equals("Task") ? settings.displayTasks : type.equals("Appointment") ? settings.displayAppointments : settings.displayOpportunities;
            for (AbstractEntity e : shown ? Engine.store().all(type) : List.<AbstractEntity>of()) {
                if (!e.isDeleted() && open(e) && when.test(day(e)) && Targets.keeps(profile, ShadowAbstractEntity.of(e))) {
                    result.add(e);
                }
            }
        }
        result.sort(Comparator.comparing(ShadowNavigatorManager::day, Comparator.nullsLast(Comparator.naturalOrder())));
        return result;
    }

    private static ProfileResultData result(List<AbstractEntity> items, int from, int count) {
        List<DisplayableItem> page = new ArrayList<>();
        for (int i = from; i < Math.min(items.size(), from + count); i++) {
            page.add((DisplayableItem) items.get(i));
        }
        return new ProfileResultData(page, new ArrayList<>(), new ArrayList<>());
    }

    private static List<AbstractEntity> today(Profile p, NavigatorActivitiesSettings s) {
        return activities(p, s, d -> LocalDate.now().equals(d));
    }

    private static List<AbstractEntity> upcoming(Profile p, NavigatorActivitiesSettings s) {
        return activities(p, s, d -> d != null && !d.isBefore(LocalDate.now()));
    }

    private static List<AbstractEntity> overdue(Profile p, NavigatorActivitiesSettings s) {
        return activities(p, new NavigatorActivitiesSettings(false, s.displayOpportunities, s.displayTasks, s.numberOfItems), d -> d != null && d.isBefore(LocalDate.now()));
    }

    private static List<AbstractEntity> todo(Profile p, NavigatorActivitiesSettings s) {
        return activities(p, new NavigatorActivitiesSettings(false, false, s.displayTasks, s.numberOfItems), d -> d == null);
    }

    @Implementation
    protected synchronized NavigatorSettingsLoader getSettingsLoader() {
        if (loader == null) {
            loader = Natives.make(NavigatorSettingsLoader.class);
        }
        return loader;
    }

    @Implementation
    protected ProfileResultData getToday(Profile profile, NavigatorActivitiesSettings settings) {
        return result(today(profile, settings), 0, settings.numberOfItems);
    }

    @Implementation
    protected boolean hasMoreUpcoming(Profile profile, NavigatorActivitiesSettings settings) {
        return upcoming(profile, settings).size() > Math.min(today(profile, settings).size(), settings.numberOfItems);
    }

    @Implementation
    protected ProfileResultData getPagedUpcomingItems(Profile profile, int currentPageNumber, int nextPageAmount, NavigatorActivitiesSettings settings) {
        return result(upcoming(profile, settings), currentPageNumber, nextPageAmount);
    }

    @Implementation
    protected boolean isRecordInUpcomingItemsResult(Profile profile, String id, NavigatorActivitiesSettings settings) {
        return upcoming(profile, settings).stream().anyMatch(e -> ShadowAbstractEntity.of(e).id.equals(id));
    }

    @Implementation
    protected ProfileResultData getOverdue(Profile profile, NavigatorActivitiesSettings settings, boolean all) {
        return result(overdue(profile, settings), 0, all ? Integer.MAX_VALUE : settings.numberOfItems);
    }

    @Implementation
    protected boolean hasMoreOverdue(Profile profile, NavigatorActivitiesSettings settings) {
        return overdue(profile, settings).size() > settings.numberOfItems;
    }

    @Implementation
    protected ProfileResultData getTodo(Profile profile, NavigatorActivitiesSettings settings, boolean all) {
        return result(todo(profile, settings), 0, all ? Integer.MAX_VALUE : settings.numberOfItems);
    }

    @Implementation
    protected boolean hasMoreTodo(Profile profile, NavigatorActivitiesSettings settings) {
        return todo(profile, settings).size() > settings.numberOfItems;
    }

    /** The open opportunities' values by the month of their closing date. */
    @Implementation
    protected LineChartPoints getTrendChart(Profile profile) {
        return ShadowReportManager.lineChart(ShadowReportManager.records("Opportunity", s -> open(s.real) && day(s.real) != null && Targets.keeps(profile, s)), null, null);
    }

    private static <T> T[] records(Profile profile, String type, Class<T> c, Predicate<ShadowAbstractEntity> test) {
        List<AbstractEntity> result = new ArrayList<>();
        for (AbstractEntity e : Engine.store().all(type)) {
            if (!e.isDeleted() && (!"Account".equals(type) && open(e) || "Account".equals(type)) && test.test(ShadowAbstractEntity.of(e))
                    && Targets.keeps(profile, ShadowAbstractEntity.of(e))) {
                result.add(e);
            }
        }
        return ShadowAbstractEntity.array(result, c);
    }

    private static long days(ShadowAbstractEntity s, boolean modified) {
        return (System.currentTimeMillis() - (modified ? s.real.getModifiedAt() : s.real.getCreatedAt()).getTime()) / 86400000L;
    }

    @Implementation
    protected Lead[] getNewLeads(Profile profile) {
        return records(profile, "Lead", Lead.class, s -> days(s, false) < 7);
    }

    @Implementation
    protected Lead[] getInactiveLeads(Profile profile) {
        return records(profile, "Lead", Lead.class, s -> days(s, true) >= 30);
    }

    @Implementation
    protected Lead[] getReadyToQualifyLeads(Profile profile) {
        return records(profile, "Lead", Lead.class, s -> s.value("step_id") != null && ((Step) s.ref("step_id")).isFinalStep());
    }

    @Implementation
    protected Opportunity[] getReadyToMoveOpportunities(Profile profile) {
        return records(profile, "Opportunity", Opportunity.class, s -> s.integer("ranking") >= 4 && !((Step) s.ref("step_id")).isFinalStep());
    }

    @Implementation
    protected Account[] getColdAccounts(Profile profile) {
        return records(profile, "Account", Account.class, s -> s.children("LeadOpptyAccountRelation", "account_id").stream()
                .noneMatch(r -> { AbstractEntity o = Engine.store().find("Opportunity", ShadowAbstractEntity.of((AbstractEntity) r).str("lead_oppty_id")); return o != null && open(o); }));
    }

    @Implementation
    protected Account[] getInactiveAccounts(Profile profile) {
        return records(profile, "Account", Account.class, s -> s.children("ActivityRelation", "linked_entity_id").isEmpty());
    }

    @Implementation
    protected TargetData getTargetData(Profile profile) {
        return Targets.data(profile, null);
    }

    @Implementation
    protected TargetData getTargetData(Profile profile, TargetCalculationType type) {
        return Targets.data(profile, type);
    }
}
