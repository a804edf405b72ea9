/*
 * Native queries over activities: activities linked to one entity, a profile's task list, today's
 * activities and a calendar between two months. Unlike the entity repositories, it extends
 * CppBackedClass directly, not Repository.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.TaskListViewSettings;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.profile.tabFilter.ActivityTabFilterData;
import com.talrivo.libpipeliner.services.domain.activity.calendar.CalendarResultData;
import com.talrivo.libpipeliner.util.date.DateMonth;

public class ActivityRepository extends CppBackedClass {
    protected ActivityRepository(long nativeObjectsPtr) { super(nativeObjectsPtr); }

    /**
     * Converts the class to its simple name and calls the native overload, so Account.class
     * arrives as "Account" with the package dropped; a null entityClass throws
     * NullPointerException before any native call.
     */
    public ProfileResultData findLinkedActivities(ActivityTabFilterData filter, Uuid entityId, Class<?> entityClass, String searchQuery) {
        String entityName = entityClass.getSimpleName();
        return findLinkedActivities(filter, entityId, entityName, searchQuery);
    }

    public native ProfileResultData findLinkedActivities(ActivityTabFilterData filter, Uuid entityId,
                                                         String entityClassName, String searchQuery);

    public native ProfileResultData findTaskListByProfile(Profile profile, TaskListViewSettings parameters);

    public native Activity[] findTodayActivities();

    /**
     * The month range runs from fromMonth to toMonth, both passed through to native code
     * unchanged.
     */
    public native CalendarResultData loadCalendar(Profile profile, DateMonth fromMonth, DateMonth toMonth);
}
