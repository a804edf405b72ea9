/*
 * Native-backed sales target with a goal, a date range without times, an active flag, a type, a
 * calculation type and settings JSON.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.TargetCalculationTypeEnum;
import com.talrivo.libpipeliner.constants.TargetTypeEnum;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.util.date.DateNoTime;

public class Target extends AbstractEntity {

    protected Target(long cppPointer) {
        super(cppPointer);
    }

    public native double getTargetGoal();

    public native String getName();

    public native DateNoTime getStartDate();

    public native DateNoTime getEndDate();

    public native boolean isActive();

    /**
     * Child targets are exposed twice: as a Target array here, and below as the TargetRelation
     * collection.
     */
    public native Target[] getChildTargets();

    public native TargetTypeEnum getType();

    /**
     * Overload that takes a ProfilePeriodValue, while the no-argument form returns the single
     * stored goal.
     */
    public native double getTargetGoal(ProfilePeriodValue period);

    public native boolean hasTargetQuarterDefined();

    public native Uuid getValueFieldId();

    public native TargetCalculationTypeEnum getCalculationType();

    public native String getSettingsJson();

    /**
     * Each TargetRelation pairs a group target with a user target.
     */
    public native Collection<TargetRelation> getChildTargetRelations();
}
