// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.bases.ActivityType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ActivityType (TaskType, AppointmentType): icon_id, the number of the type's icon. */
@Implements(value = ActivityType.class, callNativeMethodsByDefault = true)
public class ShadowActivityType extends ShadowBaseEntityType {
    @Implementation
    protected int getIconId() {
        return integer("icon_id");
    }
}
