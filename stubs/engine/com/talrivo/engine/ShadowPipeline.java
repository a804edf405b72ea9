// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.metadata.Collection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/** Pipeline: name, color (an ARGB int) and its stages, the Steps whose pipeline_id names it, by sort_order. */
@Implements(value = Pipeline.class, callNativeMethodsByDefault = true)
public class ShadowPipeline extends ShadowAbstractEntity {
    @Implementation
    protected String getName() {
        return str("name");
    }

    @Implementation
    protected int getColor() {
        return integer("color");
    }

    @Implementation
    protected Collection<Step> getStages() {
        return ShadowCollection.of(ShadowStep.steps(this, "pipeline_id"));
    }

    @Implementation
    protected Step getFirstStage() {
        List<Step> steps = ShadowStep.steps(this, "pipeline_id");
        return steps.isEmpty() ? null : steps.get(0);
    }

    @Implementation
    protected Step getFinalStage() {
        List<Step> steps = ShadowStep.steps(this, "pipeline_id");
        return steps.isEmpty() ? null : steps.get(steps.size() - 1);
    }
}
