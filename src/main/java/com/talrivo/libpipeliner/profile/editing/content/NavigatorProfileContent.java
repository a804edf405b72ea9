/*
 * Native-backed navigator profile settings: a pipeline, a target goal with its period, calculation
 * type and calculation field, one owner and sales units, each read and written through native
 * accessors.
 */
package com.talrivo.libpipeliner.profile.editing.content;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.TargetCalculationType;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;

import java.util.List;

public class NavigatorProfileContent extends ProfileContent {
    protected NavigatorProfileContent(long address) {
        super(address);
    }

    public native void setPipeline(Pipeline pipeline);
    public native Pipeline getPipeline();

    /**
     * The target goal is a plain double, stored without checks in this class.
     */
    public native void setTargetGoal(double value);
    public native double getTargetGoal();

    public native void setTargetPeriod(ProfilePeriodValue value);
    public native ProfilePeriodValue getTargetPeriod();

    public native void setTargetCalculationType(TargetCalculationType value);
    /**
     * This getter has no get prefix, unlike its neighbours.
     */
    public native TargetCalculationType targetCalculationType();

    public native void setTargetCalculationField(FieldMetadata value);
    public native FieldMetadata getTargetCalculationField();

    /**
     * The owner is a single Client, while sales units stay a List in and an array out.
     */
    public native void setOwner(Client value);
    public native Client getOwner();

    public native void setSalesUnits(List<SalesUnit> value);
    public native SalesUnit[] getSalesUnits();
}
