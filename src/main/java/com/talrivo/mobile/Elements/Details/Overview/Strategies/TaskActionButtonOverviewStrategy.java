/*
 * Decides which single action button a task's overview shows and forwards taps on it.
 * loadModelData reads the model's available actions and picks the first one present in the order
 * StartProgress, Complete, Follow_Up, hiding the button when none is present; getAction exposes
 * the pick. startTask and completeTask pass their action to the model's handleAction, while
 * followUpTask builds a FollowUpActivityCreator for the task.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.mobile.Core.FollowUpActivityCreator;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.TaskDetailModel;

import java.util.List;

public class TaskActionButtonOverviewStrategy extends OverviewElementStrategy<TaskDetailModel> {

    public boolean isVisible;

    private DetailModelBase.DomainActions action;

    public TaskActionButtonOverviewStrategy(Context context, TaskDetailModel model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        isVisible = true;
        model = getModel();
        List<DetailModelBase.DomainActions> actions = getModel().getEntityActions();

        // The order sets precedence: if Complete and Follow_Up are both available, for example,
        // the button offers Complete.
        if (actions.contains(DetailModelBase.DomainActions.StartProgress)) {
            action = DetailModelBase.DomainActions.StartProgress;
        } else if (actions.contains(DetailModelBase.DomainActions.Complete)) {
            action = DetailModelBase.DomainActions.Complete;
        } else if (actions.contains(DetailModelBase.DomainActions.Follow_Up)) {
            action = DetailModelBase.DomainActions.Follow_Up;
        } else {
            isVisible = false;
        }
    }

    public void startTask(Context fragmentUi) {
        handleAction(DetailModelBase.DomainActions.StartProgress, fragmentUi);
    }

    public void completeTask(Context fragmentUi) {
        handleAction(DetailModelBase.DomainActions.Complete, fragmentUi);
    }

    public void followUpTask(Context fragmentUi) {
        // The new creator is not kept, and the task comes from the model field.
        new FollowUpActivityCreator(fragmentUi, model.getTask());
    }

    private void handleAction(DetailModelBase.DomainActions action, Context fragmentUi) {
        getModel().handleAction(action, fragmentUi);
    }

    public DetailModelBase.DomainActions getAction() {
        return action;
    }
}
