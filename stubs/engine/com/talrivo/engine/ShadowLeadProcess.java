// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.LeadProcess;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.metadata.Collection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** LeadProcess: name and its stages, the Steps whose lead_process_id names it, by sort_order. */
@Implements(value = LeadProcess.class, callNativeMethodsByDefault = true)
public class ShadowLeadProcess extends ShadowAbstractEntity {
    @Implementation
    protected String getName() {
        return str("name");
    }

    @Implementation
    protected Collection<Step> getStages() {
        return ShadowCollection.of(ShadowStep.steps(this, "lead_process_id"));
    }
}
