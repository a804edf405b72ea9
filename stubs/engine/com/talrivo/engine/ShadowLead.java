// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.LeadActionResult;
import com.talrivo.libpipeliner.entity.LeadType;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.LeadQualificationFormResult;
import com.talrivo.libpipeliner.services.domain.LeadQualificationResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lead: its stage (step_id, a Step of a LeadProcess) and type (type_id); released to unassigned or
 * taken by the signed-in client. Qualifying it to a pipeline's step makes a pending opportunity with
 * the lead's id, name, owner and sales unit (so the lead's account and contact relations become the
 * opportunity's) on that step, edited on the opportunity's form; qualifyAndDestroy stores it and
 * deletes the lead.
 */
@Implements(value = Lead.class, callNativeMethodsByDefault = true)
public class ShadowLead extends ShadowLeadOpportunityBase {
    private LeadQualificationFormResult qualification;

    @Implementation
    protected Step getStage() {
        return ref("step_id");
    }

    @Implementation
    protected LeadType getLeadType() {
        return ref("type_id");
    }

    @Implementation
    protected void releaseToUnassigned() {
        set("owner_id", null);
    }

    @Implementation
    protected void takeUnassignedLead() {
        set("owner_id", Engine.clientId());
    }

    /** Moves the lead to a stage of its process; a stage that asks fields the lead leaves empty refuses, with the form of those fields. */
    @Implementation
    protected LeadActionResult move(Step stage) {
        List<String> unfilled = ShadowStep.unfilled(real, stage);
        if (!unfilled.isEmpty()) {
            return new LeadActionResult(false, FormPart.make(FormTemplate.class, type, unfilled));
        }
        setRef("step_id", stage);
        return new LeadActionResult(true, null);
    }

    /** A lead is closed as lost by archiving it: status 2 (lost). */
    @Implementation
    protected void archive() {
        set("status", 2);
        set("is_archived", true);
    }

    /** A lost lead reopens: open again and no longer archived. */
    @Implementation
    protected void reactivate() {
        set("status", 1);
        set("is_archived", false);
    }

    @Implementation
    protected LeadQualificationFormResult startQualification(Step stage) {
        Map<String, Object> values = new HashMap<>();
        for (String field : new String[]{"name", "owner_id", "unit_id"}) {
            values.put(field, value(field));
        }
        values.put("step_id", of(stage).id);
        values.put("status", 1);
        values.put("created", new Date());
        AbstractEntity opportunity = make("Opportunity", id, values);
        of(opportunity).saved = null;
        qualification = new LeadQualificationFormResult(ShadowFormTemplate.of("Opportunity"), (Opportunity) opportunity, new ArrayList<>());
        return qualification;
    }

    @Implementation
    protected LeadQualificationFormResult todoGetLastStartQualificationResult() {
        return qualification;
    }

    @Implementation
    protected LeadQualificationResult qualifyAndDestroy(Opportunity opportunity) {
        delete();
        Engine.store().put(opportunity);
        of(opportunity).flush();
        qualification = null;
        return new LeadQualificationResult(true, new ArrayList<>());
    }

    @Implementation
    protected SharingFeature sharing() {
        return ShadowSharingFeature.of(real);
    }
}
