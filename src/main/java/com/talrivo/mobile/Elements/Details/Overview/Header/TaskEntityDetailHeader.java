/*
 * Fills a task detail header with three parts before deferring to the base bind: a tiny title
 * naming the activity type, the subject as big title, and the activity type's large icon. When the
 * model is deleted, the tiny title is wrapped in the deleted-entity string. Background and
 * status-bar colours turn green only for a completed, non-deleted task held in a TaskDetailModel;
 * every other case keeps the base colours.
 */
package com.talrivo.mobile.Elements.Details.Overview.Header;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Adapters.Items.EntityTypeItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.TaskDetailModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.ActivityIconMapping;
import com.talrivo.mobile.Utils.GetLang;

public class TaskEntityDetailHeader extends EntityDetailHeaderBase<Task> {

    public TaskEntityDetailHeader(EntityDetailHeader entityDetailHeader, EntityModelBase model) {
        super(entityDetailHeader, model);
    }

    @Override
    protected void bind() {
        entityDetailHeader.setTinyTitle(getTinyTitle());
        entityDetailHeader.setBigTitle(getBigTitle(), false);
        entityDetailHeader.fillPhoto(true, getSquarePhotoResourceId(), 0);
        super.bind();
    }

    @Override
    public String getTinyTitle() {
        if (getEntity() != null) {
            String activityValue = EntityTypeItem.getValueByEntityState(getEntity().getActivityType());
            // When deleted, the activity name is passed as the argument of the deleted-type format
            // string rather than shown alone.
            return model.isDeleted() ? GetLang.strById(R.string.lng_entity_type_deleted, activityValue) : activityValue;
        }
        return null;
    }

    @Override
    public String getBigTitle() {
        if (getEntity() != null) {
            return getEntity().getSubject();
        }
        return null;
    }

    @Override
    public int getSquarePhotoResourceId() {
        if (getEntity() != null) {
            // The icon follows the activity type's icon id; with no entity the id 0 is used as the
            // fallback.
            return ActivityIconMapping.getActivityIconLarge(getEntity().getActivityType().getIconId());
        }
        return ActivityIconMapping.getActivityIconLarge(0);
    }

    @Override
    public int getBgColor() {
        // The checks run in order: model type, then deleted, then completed. Deleted wins, so a
        // deleted task that is also completed keeps the base colour.
        if (!(model instanceof TaskDetailModel))
            return super.getBgColor();

        TaskDetailModel task = (TaskDetailModel)model;
        if (task.isDeleted())
            return super.getBgColor();

        if(task.getIsCompleted())
            return R.color.colorGreen700;

        return super.getBgColor();
    }

    @Override
    public int getStatusBarColor() {
        // Mirrors getBgColor with the status-bar colour so both stay in step.
        if (!(model instanceof TaskDetailModel))
            return super.getStatusBarColor();

        TaskDetailModel task = (TaskDetailModel)model;
        if (task.isDeleted())
            return super.getStatusBarColor();

        if(task.getIsCompleted())
            return R.color.colorGreen700StatusBar;

        return super.getStatusBarColor();
    }
}
