/*
 * Builds the list of sales steps for the pipeline whose id the model holds, loading the pipeline
 * from the repository and wrapping each step in a StageItem. Subclasses decide through
 * includeLastStage whether final steps appear, and the result is sorted with the shared stage
 * comparator.
 */
package com.talrivo.mobile.DataModels.Lists;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.StageItem;
import com.talrivo.mobile.DataModels.ListWithGroupModel;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectSalesStepModel extends ListWithGroupModel {
    public SelectSalesStepModel(Context context) {
        super(context);
    }

    @Override
    public List<? extends CheckedItem> getListData() {

        // Returns null, not an empty list, when there is no pipeline id, no such pipeline or no
        // stages, so callers must handle null.
        if (getPipelineId() == null) {
            Logger.logDebug(getContext(), "SelectSalesStepModel: pipeline id is null");
            return null;
        }

        Pipeline pipeline = getEM().getRepository(Pipeline.class).findById(getPipelineId());

        if (pipeline == null) {
            Logger.logDebug(getContext(), "SelectSalesStepModel: pipeline not found.");
            return null;
        }

        if (pipeline.getStages().size() < 1) {
            Logger.logDebug(getContext(), "SelectSalesStepModel: pipeline doesnt have stages?.");
            return null;
        }

        Collection<Step> stages = pipeline.getStages();
        List<StageItem> ret = new ArrayList<>();
        for (Step stage : stages) {
            // Final steps are kept only when includeLastStage is true; e.g. stages Lead and Won
            // (final) both appear here, but only Lead appears in OpptyMoveSelectSalesStepModel.
            if (!stage.isFinalStep() || includeLastStage()) {
                ret.add(new StageItem(stage));
            }
        }
        Collections.sort(ret, ComparatorUtility.getStageComparator());
        return ret;
    }

    protected boolean includeLastStage() {
        return true;
    }
}
