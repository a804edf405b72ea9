/*
 * Backs the lead stage control. loadModelData reads the lead's current stage and caches its
 * numbered label and process name, and actionHandler opens the step chooser for that process.
 * hasStages, actionHandler and the label all rely on currentStage, so loadModelData must run
 * before them or they throw a NullPointerException.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.LeadDetailModel;

import java.util.HashMap;

public class MoveLeadStrategy extends OverviewElementStrategy<LeadDetailModel> {

    private String stepName;
    private Step currentStage;
    private String processName;

    public MoveLeadStrategy(Context context, LeadDetailModel leadModel) {
        super(context, leadModel);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        currentStage = ((Lead) getModel().getEntityData()).getStage();
        // The label is the order, then the name: order 2 and name Qualify give "2. Qualify".
        stepName = String.format("%s. %s", Integer.toString(currentStage.getOrder()), currentStage.getName());
        processName = currentStage.getLeadProcess().getName();
    }

    /**
     * The context argument is ignored. The chooser opens with the context given at construction,
     * keyed by the process id and the lead's id.
     */
    public void actionHandler(Context context) {
        WindowHelper.openLeadStepChooser(getContext(), currentStage.getLeadProcess().getId().uuid, BaseActivity.SELECT_LEAD_STEP_REQUEST, WindowManager.ScreenType.SELECT_LEAD_STEPS, getModel().getEntityId(), getModel().curEntity(), new HashMap<>());
    }

    /**
     * Needs more than one stage in the process, so a process with a single stage returns false.
     */
    public boolean hasStages() {
        return currentStage.getLeadProcess().getStages().size() > 1;
    }

    /**
     * Reads the model's action list on every call rather than caching it at load.
     */
    public boolean isVisible() {
        return getModel().getEntityActions().contains(DetailModelBase.DomainActions.Change_Lead_Process);
    }

    public String getProcessName() {
        return processName;
    }

    public String getStepName() {
        return stepName;
    }

}
