/*
 * Chooses which response action an appointment's overview offers to a user who does not own it,
 * and forwards button presses to the model's action handler. loadModelData must run first, since
 * it sets both the visibility and the single action the view reads through getAction.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.mobile.DataModels.EntityDetail.AppointmentDetailModel;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase.DomainActions;

import java.util.List;

public class AppointmentActionsStrategy extends OverviewElementStrategy<AppointmentDetailModel> {
    private DomainActions action;
    private boolean isVisible;

    public AppointmentActionsStrategy(Context context, AppointmentDetailModel model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        // Owners get no action element; the early return leaves action as an earlier load set it,
        // or null on the first load.
        isVisible = !getModel().hasOwnership();

        if (!isVisible) {
            return;
        }
        List<DomainActions> actions = getModel().getEntityActions();
        // Accept and Decline together map to None, and exactly one of them maps to itself.
        // Stop_watching is used only when neither is present, and with none of the three, action
        // keeps its previous value.
        if (actions.contains(DomainActions.Accept) &&
                actions.contains(DomainActions.Decline)) {
            action = DomainActions.None;
        } else if (actions.contains(DomainActions.Accept) &&
                !actions.contains(DomainActions.Decline)) {
            action = DomainActions.Accept;
        } else if (!actions.contains(DomainActions.Accept) &&
                actions.contains(DomainActions.Decline)) {
            action = DomainActions.Decline;
        } else if (actions.contains(DomainActions.Stop_watching)) {
            action = DomainActions.Stop_watching;
        }

    }

    public void acceptButton(Context context) {
        getModel().handleAction(DomainActions.Accept, context);
    }

    public void declineButton(Context context) {
        getModel().handleAction(DomainActions.Decline, context);
    }

    public void stopWatchingButton(Context context) {
        getModel().handleAction(DomainActions.Stop_watching, context);
    }

    public DomainActions getAction() {
        return action;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
