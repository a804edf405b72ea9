/*
 * Native-backed activity profile settings: whether unassigned tasks show, a period, owners, sales
 * units, activity statuses and activity types, each read and written through a native setter and
 * getter pair.
 */
package com.talrivo.libpipeliner.profile.editing.content;

import com.talrivo.libpipeliner.constants.ActivityStatusEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.bases.ActivityType;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;

import java.util.List;

public class ActivityProfileContent extends ProfileContent {
    protected ActivityProfileContent(long address) {
        super(address);
    }

    public native void setShowUnassignedTasks(boolean value);
    public native boolean showUnassignedTasks();

    /**
     * The period travels as a ProfilePeriodValue holding a PeriodType and from and to dates.
     */
    public native void setPeriodValue(ProfilePeriodValue value);
    public native ProfilePeriodValue getPeriodValue();

    public native void setOwners(List<Client> value);
    public native Client[] getOwners();

    public native void setSalesUnits(List<SalesUnit> value);
    public native SalesUnit[] getSalesUnits();

    /**
     * Collections go in as Lists and come back as arrays.
     */
    public native void setActivityStatuses(List<ActivityStatusEnum> values);
    public native ActivityStatusEnum[] getActivityStatuses();

    public native void setActivityTypes(List<ActivityType> values);
    public native ActivityType[] getActivityTypes();
}
