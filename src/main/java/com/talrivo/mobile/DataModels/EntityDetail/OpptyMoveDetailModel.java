/*
 * Opportunity detail model that also tracks a target stage: setting a stage ID looks up the
 * matching Step through the entity manager, and getStage() returns that cached result.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.mobile.DataModels.interfaces.HasStageID;

public class OpptyMoveDetailModel
    extends OpptyDetailModel
    implements HasStageID
{
    private Step stage;
    private String stageId;

    public OpptyMoveDetailModel(Context context)
    {
        super(context);
    }

    @Override
    public void setStageId(String stageId)
    {
        this.stageId = stageId;
        // The old stage is cleared first, so a null ID leaves no stale step behind.
        this.stage = null;
        if (this.stageId != null)
            stage = getEM().getRepository(Step.class).findById(this.stageId);
    }

    @Override
    public Step getStage()
    {
        return stage;
    }
}
