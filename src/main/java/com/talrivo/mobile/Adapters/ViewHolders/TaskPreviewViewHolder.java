/*
 * Task row for preview lists whose content depends on the current sort. getBinding picks a binding
 * class from the binding type given at construction, bindView reads every displayed value from
 * that binding, and the protected setSecondaryTextColor hook lets subclasses recolor the secondary
 * line.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.profile.ActivitySort;
import com.talrivo.mobile.DataModels.Preview.Sort.Task.TaskSortByDateCreated;
import com.talrivo.mobile.DataModels.Preview.Sort.Task.TaskSortByDateModified;
import com.talrivo.mobile.DataModels.Preview.Sort.Task.TaskSortByDueDate;
import com.talrivo.mobile.DataModels.Preview.Sort.Task.TaskSortByLinkedItem;
import com.talrivo.mobile.DataModels.Preview.Sort.Task.TaskSortByName;
import com.talrivo.mobile.DataModels.Preview.Sort.Task.TaskSortByOwner;
import com.talrivo.mobile.DataModels.Preview.Sort.Task.TaskSortByPriority;
import com.talrivo.mobile.DataModels.Preview.Sort.Task.TaskSortByType;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem;

public class TaskPreviewViewHolder extends PreviewViewHolder<Task, MultilinePhotoListItem> {

    public TaskPreviewViewHolder(ViewGroup parent, int bindingType) {
        // The row view is built in code rather than inflated, with a null attribute set.
        super(new MultilinePhotoListItem(parent.getContext(), null), bindingType);
    }

    @Override
    public void bindView() {
        // Each call creates a fresh binding, and the cast requires every binding that getBinding
        // returns to be a TaskSortByName.
        TaskSortByName taskSortByName = (TaskSortByName) getBinding();
        // A binding type that matches no ActivitySort case gives null, and the row is then left as
        // it was last bound.
        if (taskSortByName == null) {
            return;
        }

        view.fillPhoto(taskSortByName.getEntity());
        view.setPrimaryText(taskSortByName.getFirstValue());
        view.setSecondaryText(taskSortByName.getSecondaryValue());
        view.setNotOwnerVisible(taskSortByName.getNotEditableVisibility());
        view.setIsOverdue(taskSortByName.getIsOverdue());
        view.setHasRecurrence(taskSortByName.hasRecurrence());
        view.setPriority(taskSortByName.getPriority());

        // Hook point: the base class colors from getSecondaryTextColorRes, while
        // TaskPreviewPriorityViewHolder colors by priority.
        setSecondaryTextColor(taskSortByName);
    }

    @Override
    public ItemBinding getBinding() {
        int bindingType = getBindingType();
        if (bindingType == ActivitySort.Subject.getValue()) {
            return new TaskSortByName(getItem());
        } else if (bindingType == ActivitySort.Owner.getValue()) {
            return new TaskSortByOwner(getItem());
        } else if (bindingType == ActivitySort.LinkedItem.getValue()) {
            return new TaskSortByLinkedItem(getItem());
        } else if (bindingType == ActivitySort.Priority.getValue()) {
            return new TaskSortByPriority(getItem());
        } else if (bindingType == ActivitySort.DueDate.getValue()) {
            return new TaskSortByDueDate(getItem());
        } else if (bindingType == ActivitySort.Modified.getValue()) {
            return new TaskSortByDateModified(getItem());
        } else if (bindingType == ActivitySort.Created.getValue()) {
            return new TaskSortByDateCreated(getItem());
        } else if (bindingType == ActivitySort.Type.getValue()) {
            return new TaskSortByType(getItem());
        }
        return null;
    }

    /**
     * Default coloring uses the binding's own secondary color resource.
     */
    protected void setSecondaryTextColor(TaskSortByName taskSortByName) {
        view.setSecondaryTextColor(taskSortByName.getSecondaryTextColorRes());
    }
}
