/*
 * A stage is set by string id but read back as a Step.
 */
package com.talrivo.mobile.DataModels.interfaces;

import com.talrivo.libpipeliner.entity.Step;

public interface HasStageID {
    Step getStage();

    void setStageId(String stageId);
}
