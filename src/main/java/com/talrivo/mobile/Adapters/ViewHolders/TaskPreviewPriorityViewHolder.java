/*
 * Task preview row that differs from the standard one only in coloring the secondary text by the
 * task's priority, through the setSecondaryTextColor hook.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.mobile.DataModels.Preview.Sort.Task.TaskSortByName;

public class TaskPreviewPriorityViewHolder extends TaskPreviewViewHolder {

    public TaskPreviewPriorityViewHolder(ViewGroup parent, int bindingType) {
        super(parent, bindingType);
    }

    @Override
    protected void setSecondaryTextColor(TaskSortByName taskSortByName) {
        view.setSecondaryTextColor(taskSortByName.getColorResByPriority());
    }
}
