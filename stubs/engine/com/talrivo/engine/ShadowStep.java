// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.LeadProcess;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.json.JSONArray;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Step: a stage of a pipeline (pipeline_id) or of a lead process (lead_process_id), ordered by
 * sort_order; the final step is the last one. A step may ask fields (required_fields) that a record
 * must have filled to be moved to it.
 */
@Implements(value = Step.class, callNativeMethodsByDefault = true)
public class ShadowStep extends ShadowAbstractEntity {
    /** The steps of the pipeline or lead process that owns stepOwner, by sort_order. */
    static List<Step> steps(ShadowAbstractEntity stepOwner, String field) {
        List<Step> steps = stepOwner.children("Step", field);
        steps.sort((a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        return steps;
    }

    /** The names a list value (a JSON array) holds; none when empty. */
    static List<String> names(Object list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && i < ((JSONArray) list).length(); i++) {
            names.add(((JSONArray) list).optString(i));
        }
        return names;
    }

    /** The fields that the step asks and the record leaves empty. */
    static List<String> unfilled(AbstractEntity record, Step step) {
        List<String> fields = names(of(step).value("required_fields"));
        fields.removeIf(field -> !of(record).str(field).trim().isEmpty());
        return fields;
    }

    @Implementation
    protected String getName() {
        return str("name");
    }

    @Implementation
    protected int getOrder() {
        return integer("sort_order");
    }

    @Implementation
    protected int getPercentage() {
        return integer("percentage");
    }

    @Implementation
    protected Pipeline getPipeline() {
        return ref("pipeline_id");
    }

    @Implementation
    protected LeadProcess getLeadProcess() {
        return ref("lead_process_id");
    }

    @Implementation
    protected boolean isFinalStep() {
        String field = value("pipeline_id") != null ? "pipeline_id" : "lead_process_id";
        List<Step> steps = steps(of(ref(field)), field);
        return steps.get(steps.size() - 1) == real;
    }
}
