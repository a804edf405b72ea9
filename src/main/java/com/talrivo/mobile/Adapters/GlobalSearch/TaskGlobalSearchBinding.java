/*
 * Task rows show the subject as primary text, and the viewed date or, failing that, the due date
 * as secondary text.
 */
package com.talrivo.mobile.Adapters.GlobalSearch;

import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Utils.Utility;

public class TaskGlobalSearchBinding extends ActivityGlobalSearchBinding<Task> {

    @Override
    public String getSecondaryValue() {
        String result = super.getSecondaryValue();

        // A task without a due date keeps the super result, which is null when no viewed date is
        // set.
        if (TextUtils.isEmpty(result) && getEntity() != null && getEntity().getDueDate() != null)
        {
            return Utility.getTaskDueDate(getEntity());
        }

        return result;
    }
}
