// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.repository.ActivityRepository;
import com.talrivo.libpipeliner.profile.TaskListViewSettings;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.services.domain.activity.calendar.CalendarResultData;
import com.talrivo.libpipeliner.util.date.DateMonth;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.tabFilter.ActivityTabFilterData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** ActivityRepository: the activities' queries; the task list screen's query (ListQuery), the calendar (CalendarQuery), a record's activities. */
@Implements(value = ActivityRepository.class, callNativeMethodsByDefault = true)
public class ShadowActivityRepository extends ShadowCppBackedClass {
    @Implementation
    protected ProfileResultData findTaskListByProfile(Profile profile, TaskListViewSettings settings) {
        return ListQuery.find("Task", profile, settings.sortDirection, settings.quickSearch, settings.sort, null);
    }

    @Implementation
    protected CalendarResultData loadCalendar(Profile profile, DateMonth fromMonth, DateMonth toMonth) {
        return CalendarQuery.load(profile, fromMonth, toMonth);
    }

    /**
     * The activities linked to the record (ActivityRelation), and, as the filter asks, those of an
     * account's contacts or a contact's accounts (ContactAccountRelation); without the finished ones
     * (a completed task, status 4; a past appointment), the unassigned ones, or other owners and types
     * than the filter's, as it asks; whose subject holds the search text; grouped by type (tasks, then
     * appointments), each by date (due or start).
     */
    @Implementation
    protected ProfileResultData findLinkedActivities(ActivityTabFilterData filter, Uuid entityId, String entityClassName, String searchQuery) {
        Store store = Engine.store();
        List<String> linked = new ArrayList<>(List.of(entityId.uuid));
        boolean account = "Account".equals(entityClassName);
        if (account && filter.showLinkedContactActivities || "Contact".equals(entityClassName) && filter.showLinkedAccountActivities) {
            for (AbstractEntity r : store.where("ContactAccountRelation", account ? "account_id" : "contact_id", entityId.uuid)) {
                linked.add(ShadowAbstractEntity.of(r).str(account ? "contact_id" : "account_id"));
            }
        }
        String text = searchQuery == null ? "" : searchQuery.toLowerCase(Locale.ROOT);
        List<DisplayableItem> items = new ArrayList<>();
        for (AbstractEntity r : store.all("ActivityRelation")) {
            AbstractEntity a = store.any(ShadowAbstractEntity.of(r).str("feed_entity_id"));
            ShadowAbstractEntity s = a == null ? null : ShadowAbstractEntity.of(a);
            if (s == null || a.isDeleted() || items.contains(a) || !linked.contains(ShadowAbstractEntity.of(r).str("linked_entity_id"))) {
                continue;
            }
            boolean finished = "Task".equals(s.type) ? s.integer("status") == 4 : s.date("end_date") != null && s.date("end_date").before(new Date());
            boolean owner = filter.ignoreOwners || filter.ownerIds.isEmpty() || filter.ownerIds.stream().anyMatch(u -> u.uuid.equals(s.str("owner_id")));
            boolean type = filter.ignoreActivityTypes || filter.activityTypes.isEmpty() || filter.activityTypes.stream().anyMatch(u -> u.uuid.equals(s.str("type_id")));
            if ((filter.showFinishedActivities || !finished) && (filter.showUnassignedActivities || s.value("owner_id") != null) && owner && type
                    && s.str("subject").toLowerCase(Locale.ROOT).contains(text)) {
                items.add(a);
            }
        }
        items.sort(Comparator.comparing((DisplayableItem a) -> ShadowAbstractEntity.of((AbstractEntity) a).type, Comparator.reverseOrder())
                .thenComparing(a -> when(ShadowAbstractEntity.of((AbstractEntity) a)), Comparator.nullsLast(Comparator.naturalOrder())));
        List<String> types = new ArrayList<>();
        for (DisplayableItem a : items) {
            types.add(ShadowAbstractEntity.of((AbstractEntity) a).type);
        }
        return new ProfileResultData(items, types, new ArrayList<>(types));
    }

    private static String when(ShadowAbstractEntity s) {
        Object v = s.value("Task".equals(s.type) ? "due_date" : "start_date");
        return v == null ? null : v.toString();
    }

    @Implementation
    protected Activity[] findTodayActivities() {
        return CalendarQuery.today();
    }
}
