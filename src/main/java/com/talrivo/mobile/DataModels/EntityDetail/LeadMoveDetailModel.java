/*
 * Lead detail model that also keeps a stage id and the Step it resolves to.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.mobile.DataModels.interfaces.HasStageID;

public class LeadMoveDetailModel extends LeadDetailModel implements HasStageID {
    private String stageId;
    private Step stage;

    public LeadMoveDetailModel(Context context) {
        super(context);
    }

    @Override
    public void setStageId(String stageId) {
        this.stageId = stageId;
        // Reset first, so a null id leaves the stage null; otherwise it holds whatever findById
        // returns.
        stage = null;
        if (stageId != null) {
            stage = getEM().getRepository(Step.class).findById(stageId);
        }
    }

    @Override
    public Step getStage() {
        return stage;
    }
}
