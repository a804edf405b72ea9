/*
 * Detail model for a Task that adds status transitions (start, complete, reopen) on top of the
 * activity model's actions. getEntityActions() picks which transition to offer from the domain
 * permissions. handleAction() performs it after a field-level update check and then fires a model
 * change. Each change goes through setStatus(), which flushes at once.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ActivityDetailModel;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.EntityUtilsKt;
import com.talrivo.mobile.Utils.Logger;

import java.util.List;

public class TaskDetailModel
    extends ActivityDetailModel
{
    public TaskDetailModel(Context context)
    {
        super(context);
    }

    @Override
    public Class<? extends AbstractEntity> curEntity()
    {
        return Task.class;
    }

    public Task getTask()
    {
        return (Task)getEntityData();
    }

    private void setReopen() {
        setStatus(TaskStatusEnum.NotStarted);
    }

    private void setComplete() {
        setStatus(TaskStatusEnum.Completed);
    }

    private void setInProgress() {
        setStatus(TaskStatusEnum.InProgress);
    }

    /**
     * False when no task is loaded, so callers need not check for null first.
     */
    public boolean getIsCompleted() {
        return getTask() != null && getTask().getStatus() == TaskStatusEnum.Completed;
    }

    /**
     * Records the change against the logged-in client and flushes at once; a task must be loaded.
     */
    public void setStatus(TaskStatusEnum status) {
        getTask().setStatus(status, getGm().getLoggedClient());
        getEM().flush();
    }

    /**
     * Returns null when no entity is set. Otherwise it adds at most one status action to the
     * parent's list, in priority order StartProgress, then Complete, then Reopen. A task that
     * allows both starting and completing therefore offers only StartProgress.
     */
    @Override
    public List<DomainActions> getEntityActions() {
        if( entityData == null ) {
            Logger.logDebug( getContext(), "DomainActions ERROR: No entity data. You should set entityData first" );
            return null;
        }
        List<DomainActions> actions = super.getEntityActions();

        if( domainActionsHasPermission( EntityAction.StartProgress )) {
            actions.add(DomainActions.StartProgress);
        } else if( domainActionsHasPermission( EntityAction.MarkCompleted )){
            actions.add(DomainActions.Complete);
        } else  if( domainActionsHasPermission( EntityAction.Reopen )){
            actions.add(DomainActions.Reopen);
        }
        return actions;
    }

    /**
     * Status actions run only when canUpdateFLSEntity allows it for this task. Completing and
     * reopening are logged to analytics before the status changes, and any other action goes to
     * the parent.
     */
    @Override
    public void handleAction( DomainActions action, final Context context ) {
        switch (action) {
            case StartProgress:
                if (EntityUtilsKt.INSTANCE.canUpdateFLSEntity(getTask(), context)) {
                    setInProgress();
                    fireModelChange(0, 1);
                }
                break;
            case Complete:
                if (EntityUtilsKt.INSTANCE.canUpdateFLSEntity(getTask(), context)) {
                    Analytics.getInstance().log(AnalyticsProperties.EVENT_COMPLETE.INSTANCE);
                    setComplete();
                    fireModelChange(0, 1);
                }
                break;
            case Reopen:
                if (EntityUtilsKt.INSTANCE.canUpdateFLSEntity(getTask(), context)) {
                    Analytics.getInstance().log(AnalyticsProperties.EVENT_REOPEN.INSTANCE);
                    setReopen();
                    fireModelChange(0, 1);
                }
                break;
            default:
                super.handleAction(action, context);
        }
    }

}
