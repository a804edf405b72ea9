// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.TaskReminder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Date;

/** TaskReminder: date, a moment set by hand, instead of the defaults' time on the due date. */
@Implements(value = TaskReminder.class, callNativeMethodsByDefault = true)
public class ShadowTaskReminder extends ShadowReminder {
    @Implementation
    protected void setAbsoluteDate(Date date) {
        set("date", date);
        reset();
    }
}
