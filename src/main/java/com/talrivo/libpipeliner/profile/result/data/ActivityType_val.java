/*
 * Bundles an activity type's icon, identifier and display name; the constructor stores the three
 * references unchecked in public, mutable fields.
 */
package com.talrivo.libpipeliner.profile.result.data;

import com.talrivo.libpipeliner.constants.ActivityTypeIconEnum;
import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;

public class ActivityType_val implements Serializable {
    public ActivityTypeIconEnum icon;
    public Uuid id;
    public String name;

    public ActivityType_val(ActivityTypeIconEnum icon, Uuid id, String name) {
        this.icon = icon;
        this.id = id;
        this.name = name;
    }
}
