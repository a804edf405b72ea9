/*
 * Holds the Activity tab's filter choices as public, mutable fields: an owner id list and an
 * activity type id list, each paired with an ignore flag, plus four show toggles. Instances come
 * either from the constructor or from the native fromJson method.
 */
package com.talrivo.libpipeliner.profile.tabFilter;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;
import java.util.List;

// Class for some Activity Tab filter criteria, which should be stored in Profile

public class ActivityTabFilterData implements Serializable {

    /**
     * Parsing happens entirely in native code; the Java side does no checking of the JSON string.
     */
    public static native ActivityTabFilterData fromJson(String json);

    /**
     * The last four parameters are adjacent booleans, so swapping two of them still compiles. Both
     * lists are stored by reference, so later changes to the caller's list show through this
     * object.
     */
    public ActivityTabFilterData(boolean ignoreOwners, List<Uuid> ownerIds, boolean ignoreTypes, List<Uuid> types, boolean showFinished,
                                 boolean showUnassigned, boolean showLinkedAccount, boolean showLinkedContact) {
        this.ignoreOwners = ignoreOwners;
        this.ownerIds = ownerIds;

        this.ignoreActivityTypes = ignoreTypes;
        this.activityTypes = types;

        this.showFinishedActivities = showFinished;
        this.showUnassignedActivities = showUnassigned;

        this.showLinkedAccountActivities = showLinkedAccount;
        this.showLinkedContactActivities = showLinkedContact;
    }

    public boolean ignoreOwners;
    public List<Uuid> ownerIds;

    public boolean ignoreActivityTypes;
    public List<Uuid> activityTypes;

    public boolean showFinishedActivities;
    public boolean showUnassignedActivities;
    public boolean showLinkedAccountActivities;
    public boolean showLinkedContactActivities;
}
