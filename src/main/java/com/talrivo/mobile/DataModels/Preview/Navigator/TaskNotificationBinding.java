/*
 * Binds a task to a navigator notification row. Its secondary line shows either how many days the
 * task is overdue or its due date.
 */
package com.talrivo.mobile.DataModels.Preview.Navigator;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.DataModels.Preview.Sort.TaskItemBindingWithPermissions;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;

public class TaskNotificationBinding extends TaskItemBindingWithPermissions {
    public TaskNotificationBinding(Task entityToBind) {
        super(entityToBind);
    }

    @Override
    public String getSecondaryValue() {
        // A task without a due date gets no secondary line.
        if (getEntity().getDueDate() == null) {
            return null;
        }

        // Overdue tasks use the same plural string as opportunity notifications, with the day
        // count serving as both the quantity and the value.
        if (getIsOverdue()) {
            int numberOfOverdueDays = (int) TimeUtils.getNumberOfOverdueDays(getEntity().getDueDate());

            return GetLang.strByQuantity(R.plurals.lng_navigator_notification_overdue, numberOfOverdueDays, numberOfOverdueDays);
        }

        // A task that is not overdue shows the localized due label and its due date text, joined
        // by a space.
        return String.format("%s %s", GetLang.strById(R.string.lng_Status_Due), Utility.getTaskDueDate(getEntity()));
    }
}
