// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.ActivityType;
import com.talrivo.libpipeliner.forms.editing.session.ActivityDetailEditingSession;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ActivityDetailEditingSession: the editing session of one activity (ShadowEntityDetailEditing), whose type (type_id) it changes. */
@Implements(value = ActivityDetailEditingSession.class, callNativeMethodsByDefault = true)
public class ShadowActivityDetailEditingSession extends ShadowCppBackedClass {
    Activity activity;

    @Implementation
    protected void changeActivityType(ActivityType activityType) {
        ShadowAbstractEntity.of(activity).setRef("type_id", activityType);
    }
}
