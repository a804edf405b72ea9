// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.bases.ActivityType;
import com.talrivo.libpipeliner.entity.bases.Reminder;
import com.talrivo.libpipeliner.entity.features.Feed;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Activity (Task, Appointment): subject, description, its type (type_id: TaskType or AppointmentType) and where it was saved (latitude, longitude, accuracy). */
@Implements(value = Activity.class, callNativeMethodsByDefault = true)
public class ShadowActivity extends ShadowFormEditableEntity {
    @Implementation
    protected String getSubject() {
        return str("subject");
    }

    @Implementation
    protected void setSubject(String value) {
        set("subject", value);
    }

    @Implementation
    protected String getDescription() {
        return str("description");
    }

    @Implementation
    protected void setDescription(String value) {
        set("description", value);
    }

    @Implementation
    protected ActivityType getActivityType() {
        return ref("type_id");
    }

    /** The activity's feed (its ActivityRelation records link it to accounts, contacts, ...). */
    Feed feed() {
        return ShadowFeed.of(real);
    }

    /** The client's reminder of the activity (ShadowReminder). */
    @Implementation
    protected Reminder getReminder(Client client) {
        return ShadowReminder.of((com.talrivo.libpipeliner.entity.bases.Activity) real, client);
    }

    @Implementation
    protected void setGeoLocation(double latitude, double longitude, Double accuracy) {
        set("latitude", latitude);
        set("longitude", longitude);
        set("accuracy", accuracy);
    }
}
