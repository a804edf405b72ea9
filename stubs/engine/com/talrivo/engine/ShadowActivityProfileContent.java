// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.ActivityStatusEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.bases.ActivityType;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.profile.editing.content.ActivityProfileContent;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.json.JSONArray;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * ActivityProfileContent: a task or calendar view's filter (see ShadowProfileContent and
 * ListQuery): "activity_types" (ids), "statuses" (a task's status codes), "period" (a task's due
 * date or an appointment's start in it), "owners" and "units" (ids), "unassigned" (a task without
 * owner passes the owners).
 */
@Implements(value = ActivityProfileContent.class, callNativeMethodsByDefault = true)
public class ShadowActivityProfileContent extends ShadowProfileContent {
    @Implementation
    protected ActivityType[] getActivityTypes() {
        return ids("activity_types", ActivityType.class);
    }

    @Implementation
    protected void setActivityTypes(List<ActivityType> types) {
        setIds("activity_types", types);
    }

    @Implementation
    protected ActivityStatusEnum[] getActivityStatuses() {
        List<ActivityStatusEnum> statuses = new ArrayList<>();
        JSONArray codes = filter.optJSONArray("statuses");
        for (int i = 0; codes != null && i < codes.length(); i++) {
            statuses.add(ActivityStatusEnum.getItem(codes.optInt(i)));
        }
        return statuses.toArray(new ActivityStatusEnum[0]);
    }

    @Implementation
    protected void setActivityStatuses(List<ActivityStatusEnum> statuses) {
        JSONArray codes = new JSONArray();
        for (ActivityStatusEnum status : statuses) {
            codes.put(status.getValue());
        }
        put("statuses", codes);
    }

    @Implementation
    protected ProfilePeriodValue getPeriodValue() {
        return period(filter, "period", PeriodType.All);
    }

    @Implementation
    protected void setPeriodValue(ProfilePeriodValue value) {
        setPeriod("period", value);
    }

    @Implementation
    protected Client[] getOwners() {
        return ids("owners", Client.class);
    }

    @Implementation
    protected void setOwners(List<Client> owners) {
        setIds("owners", owners);
    }

    @Implementation
    protected SalesUnit[] getSalesUnits() {
        return ids("units", SalesUnit.class);
    }

    @Implementation
    protected void setSalesUnits(List<SalesUnit> units) {
        setIds("units", units);
    }

    @Implementation
    protected boolean showUnassignedTasks() {
        return filter.optBoolean("unassigned");
    }

    @Implementation
    protected void setShowUnassignedTasks(boolean on) {
        put("unassigned", on);
    }
}
