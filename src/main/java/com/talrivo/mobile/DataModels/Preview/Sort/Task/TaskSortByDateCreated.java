/*
 * Task row whose second line is the creation time, formatted by TimeUtils in the UTC zone.
 * Everything else comes from TaskSortByName.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Task;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.TimeZone;

public class TaskSortByDateCreated extends TaskSortByName {
    public TaskSortByDateCreated(Task item) {
        super(item);
    }

    @Override
    public String getSecondaryValue() {
        return getEntity() != null ?
                TimeUtils.getFormattedDate(getEntity().getCreatedAt(), TimeZone.getTimeZone("UTC")) :
                null;
    }

}
