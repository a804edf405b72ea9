/*
 * Backs the opportunity sales-stage control. loadModelData caches the won and lost flags, whether
 * the Move action is allowed, and the current stage with its pipeline's stages, name and numbered
 * label. The two open methods then launch either the win form or the sales step chooser for that
 * pipeline. Every stage-based value and both open methods depend on currentStage, so loadModelData
 * has to run first.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.OpptyDetailModel;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;

import java.util.HashMap;

public class MoveStrategy extends OverviewElementStrategy<OpptyDetailModel> {

    private String salesStepName;
    private Step currentStage;
    private String pipelineName;
    private Collection<Step> salesStages;
    private boolean isWon;
    private boolean isLost;
    private boolean isEnabled;

    public MoveStrategy(Context context, OpptyDetailModel opptyModel) {
        super(context, opptyModel);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        isWon = getModel().getIsWon();
        isLost = getModel().getIsLost();
        // A snapshot of the action list taken at load time, so later changes to the actions are
        // not seen until the next load.
        isEnabled = getModel().getEntityActions().contains(DetailModelBase.DomainActions.Move);
        currentStage = ((Opportunity) getModel().getEntityData()).getStage();
        salesStages = currentStage.getPipeline().getStages();
        pipelineName = currentStage.getPipeline().getName();
        // Produces labels such as "3. Proposal" from stage order 3 and name Proposal.
        salesStepName = String.format("%s. %s", Integer.toString(currentStage.getOrder()), currentStage.getName());
    }

    public void openWonForm() {
        // The win form opens for the pipeline's final stage, together with the opportunity id and
        // current entity.
        WindowHelper.openCustomEntityEdit(getContext(), WindowManager.ScreenType.OPPTY_WIN_FORM, new ScreenParams(WindowManager.ScreenType.OPPTY_WIN_FORM, model.getEntityId(), model.curEntity(), currentStage.getPipeline().getFinalStage().getId().uuid), 1017);
    }

    public void openSalesStepChooser() {
        // Passes the pipeline id, so the chooser works on the stages of the opportunity's own
        // pipeline.
        WindowHelper.openSalesStepChooser(getContext(), currentStage.getPipeline().getId().uuid, 1015, WindowManager.ScreenType.SELECT_SALES_STEPS, model.getEntityId(), model.curEntity(), new HashMap<>());
    }

    public Step getCurrentStage() {
        return currentStage;
    }

    public String getPipelineName() {
        return pipelineName;
    }

    public Collection<Step> getSalesStages() {
        return salesStages;
    }

    public String getSalesStepName() {
        return salesStepName;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isLost() {
        return isLost;
    }

    public boolean isWon() {
        return isWon;
    }

}
