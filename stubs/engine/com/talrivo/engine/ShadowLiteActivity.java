// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.DisplayableItemType;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.bases.Reminder;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.services.domain.reminder.LiteActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Date;

/** LiteActivity: the activity of a reminder, with the reminder's date. */
@Implements(value = LiteActivity.class, callNativeMethodsByDefault = true)
public class ShadowLiteActivity extends ShadowCppBackedClass {
    private Reminder reminder;

    static LiteActivity of(Reminder reminder) {
        LiteActivity lite = Natives.make(LiteActivity.class);
        Shadow.<ShadowLiteActivity>extract(lite).reminder = reminder;
        return lite;
    }

    @Implementation
    protected Uuid getActivityId() {
        return reminder.getActivity().getId();
    }

    @Implementation
    protected DisplayableItemType getActivityType() {
        return reminder.getActivity() instanceof Appointment ? DisplayableItemType.Appointment : DisplayableItemType.Task;
    }

    @Implementation
    protected String getActivitySubject() {
        return reminder.getActivity().getSubject();
    }

    @Implementation
    protected Date getReminderDate() {
        return reminder.getDate();
    }
}
