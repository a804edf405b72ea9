/*
 * Read-only view of a target definition held natively. The name, id, value field id, start and end
 * dates, period list and deleted flag all come from native methods on the wrapped pointer.
 */
package com.talrivo.libpipeliner.profile.editing.content;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.libpipeliner.util.date.PeriodType;

public class TargetDefinitionEntity extends CppBackedClass implements DisplayableItem {
    protected TargetDefinitionEntity(final long nativePointer) { super(nativePointer); }

    /**
     * The goal is looked up for the period passed in rather than stored as one number.
     */
    public native double getTargetGoal(final ProfilePeriodValue period);
    public native PeriodType[] getPeriodList();
    public native String getName();
    public native Uuid getValueFieldId();
    public native DateNoTime getStartDate();
    public native DateNoTime getEndDate();
    @Override
    public native Uuid getId();
    public native boolean isDeleted();
}
