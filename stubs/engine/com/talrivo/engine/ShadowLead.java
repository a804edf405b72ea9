// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.LeadType;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.entity.features.SharingFeature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Lead: its stage (step_id, a Step of a LeadProcess) and type (type_id). */
@Implements(value = Lead.class, callNativeMethodsByDefault = true)
public class ShadowLead extends ShadowLeadOpportunityBase {
    @Implementation
    protected Step getStage() {
        return ref("step_id");
    }

    @Implementation
    protected LeadType getLeadType() {
        return ref("type_id");
    }

    @Implementation
    protected SharingFeature sharing() {
        return ShadowSharingFeature.of(real);
    }
}
