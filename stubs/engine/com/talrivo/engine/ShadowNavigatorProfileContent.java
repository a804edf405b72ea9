// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.TargetCalculationType;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * NavigatorProfileContent: a home view's filter (see ShadowProfileContent): "pipeline" (none: all
 * pipelines), "owner" (one client's id), "units" (ids) and its target ("target_*", see Targets),
 * which NavigatorManager.getTargetData counts.
 */
@Implements(value = NavigatorProfileContent.class, callNativeMethodsByDefault = true)
public class ShadowNavigatorProfileContent extends ShadowProfileContent {
    @Implementation
    protected Pipeline getPipeline() {
        return Targets.pipeline(filter, false);
    }

    @Implementation
    protected void setPipeline(Pipeline pipeline) {
        put("pipeline", pipeline == null ? null : pipeline.getId().uuid);
    }

    @Implementation
    protected double getTargetGoal() {
        return filter.optDouble("target_goal", 0);
    }

    @Implementation
    protected void setTargetGoal(double goal) {
        put("target_goal", goal);
    }

    @Implementation
    protected ProfilePeriodValue getTargetPeriod() {
        return Targets.period(filter);
    }

    @Implementation
    protected void setTargetPeriod(ProfilePeriodValue period) {
        setPeriod("target_period", period);
    }

    @Implementation
    protected TargetCalculationType targetCalculationType() {
        return Targets.calculation(filter);
    }

    @Implementation
    protected void setTargetCalculationType(TargetCalculationType type) {
        put("target_type", type.name());
    }

    @Implementation
    protected FieldMetadata getTargetCalculationField() {
        return Targets.field(filter);
    }

    @Implementation
    protected void setTargetCalculationField(FieldMetadata field) {
        put("target_field", field == null ? null : field.getGlobalId());
    }

    @Implementation
    protected Client getOwner() {
        return Targets.owner(filter);
    }

    @Implementation
    protected void setOwner(Client owner) {
        put("owner", owner == null ? null : owner.getId().uuid);
    }

    @Implementation
    protected SalesUnit[] getSalesUnits() {
        return ids("units", SalesUnit.class);
    }

    @Implementation
    protected void setSalesUnits(List<SalesUnit> units) {
        setIds("units", units);
    }
}
