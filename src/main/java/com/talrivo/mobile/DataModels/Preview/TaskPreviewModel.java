/*
 * Lists tasks for the active profile: sort direction, search text and sort column from the saved
 * view settings go into task list view settings, and the activity repository runs the task-list
 * query with them.
 */
package com.talrivo.mobile.DataModels.Preview;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.ActivitySort;
import com.talrivo.libpipeliner.profile.TaskListViewSettings;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;

public class TaskPreviewModel extends PreviewModelBase {
    public TaskPreviewModel(Context context) {
        super(context);
    }

    @Override
    public Class<? extends AbstractEntity> curEntity()
    {
        return Task.class;
    }

    @Override
    protected ProfileResultData findByProfile() {
        Profile profile = this.getActiveProfileFilter();
        TaskListViewSettings profileData = getCastedProfileData(TaskListViewSettings.class);
        return this.getServiceContainer().getActivityRepository().findTaskListByProfile(profile, profileData);
    }

    @Override
    protected TaskListViewSettings getProfileData() {
        // ActivitySort is indexed by the saved sort ordinal, which must fall within the enum's
        // range or the lookup throws.
        return new TaskListViewSettings(getSortDirection(), getActualSearchString(), ActivitySort.values()[getSortBy()]);
    }
}
