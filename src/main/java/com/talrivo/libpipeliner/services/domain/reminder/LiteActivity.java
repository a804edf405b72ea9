package com.talrivo.libpipeliner.services.domain.reminder;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.constants.DisplayableItemType;
import com.talrivo.libpipeliner.metadata.Uuid;

import java.util.Date;

/**
 * The few fields of an activity that a reminder notification needs, read natively.
 */
public class LiteActivity extends CppBackedClass {
    protected LiteActivity(long nativePointer) {
        super(nativePointer);
    }

    public native Uuid getActivityId();
    public native DisplayableItemType getActivityType();
    public native String getActivitySubject();
    public native Date getReminderDate();
}
