/*
 * Native-backed editing session for an activity form; its single operation, changing the activity
 * type, runs in native code on the object behind the pointer.
 */
package com.talrivo.libpipeliner.forms.editing.session;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.bases.ActivityType;

public class ActivityDetailEditingSession extends CppBackedClass implements DetailEditingSession {

    protected ActivityDetailEditingSession(long pointer) {
        super(pointer);
    }

    public native void changeActivityType(ActivityType activityType);
}
