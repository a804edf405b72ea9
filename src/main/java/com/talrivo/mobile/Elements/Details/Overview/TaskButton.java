/*
 * Shows a task's next action as a button: a primary button for start or complete, and a secondary
 * one for follow-up or reopen. bind reads the action from the strategy and hides the whole element
 * when there is none or the strategy is not visible. Otherwise it stores the action in taskAction,
 * which the text getters, the visibility switch and the click handlers then read. A click reaches
 * the strategy only when one is set and the field-level security check allows updating the task's
 * entity. Exceptions from a click are logged at debug level.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase.DomainActions;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.TaskActionButtonOverviewStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.EntityUtilsKt;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

public class TaskButton extends AbstractQualifyMove<TaskActionButtonOverviewStrategy> {
    private DomainActions taskAction;

    public TaskButton(Context context) {
        super(context);
    }

    public TaskButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getPrimaryButtonText() {
        // Any action other than StartProgress, including null, gets the mark-complete title.
        return taskAction == DomainActions.StartProgress
                ? GetLang.strById(R.string.lng_Task_Start_Progress)
                : GetLang.strById(R.string.lng_Task_Mark_As_Complete);
    }

    @Override
    protected String getSecondaryButtonText() {
        if (taskAction == null) {
            // Empty text for null and for any action other than Follow_Up or Reopen.
            return "";
        }
        switch (taskAction) {
            case Follow_Up:
                return GetLang.strById(DomainActions.Follow_Up.getStringId());
            case Reopen:
                return GetLang.strById(R.string.lng_detail_reopen);
            default:
                return "";
        }
    }

    private boolean isFlsEditable() {
        // Passes the model's entity data and the context to the field-level security helper; both
        // button actions depend on the result.
        return EntityUtilsKt.INSTANCE.canUpdateFLSEntity(strategy.getModel().getEntityData(), getContext());
    }

    @Override
    public void primaryButtonAction() {
        try {
            if (strategy == null || !isFlsEditable()) {
                return;
            }
            if (taskAction == DomainActions.StartProgress) {
                strategy.startTask(getContext());
            } else {
                strategy.completeTask(getContext());
            }
        } catch (Exception e) {
            Logger.logDebug(getContext(), e);
        }
    }

    @Override
    public void secondaryButtonAction() {
        try {
            if (strategy == null || !isFlsEditable()) {
                return;
            }
            // Follow_Up and Reopen both route to followUpTask.
            strategy.followUpTask(getContext());
        } catch (Exception e) {
            Logger.logDebug(getContext(), e);
        }
    }

    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }

    @Override
    public void bind() {
        if (strategy == null) {
            return;
        }

        DomainActions action = strategy.getAction();

        // Hiding returns before taskAction is assigned, so it keeps the value from an earlier
        // bind.
        if (action == null || !strategy.isVisible) {
            setVisibility(GONE);
            return;
        }

        taskAction = action;
        setVisibility(VISIBLE);
        setButtonVisibilityByDomainAction();
    }

    private void setButtonVisibilityByDomainAction() {
        boolean isMarkCompleteButton = false;
        boolean isFollowUpButton = false;
        // bind guarantees taskAction is non-null here. Actions outside these four leave both flags
        // false, which hides both buttons.
        switch (taskAction) {
            case StartProgress:
            case Complete: {
                isMarkCompleteButton = true;
                break;
            }

            case Follow_Up:
            case Reopen: {
                isFollowUpButton = true;
                break;
            }
        }

        btnPrimaryGreen.setVisibility(isMarkCompleteButton ? VISIBLE : GONE);
        btnSecondaryWhiteBlue.setVisibility(isFollowUpButton ? VISIBLE : GONE);

        // Only the visible button's text is refreshed; for example, Reopen sets the secondary text
        // to the reopen string.
        if (isMarkCompleteButton) {
            setPrimaryButtonText();
        } else if (isFollowUpButton) {
            setSecondaryButtonText();
        }
    }
}
