/*
 * Task row whose second line is the last-modified time, formatted by TimeUtils in UTC, or null
 * without an entity. Everything else comes from TaskSortByName.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Task;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.TimeZone;

public class TaskSortByDateModified extends TaskSortByName {
    public TaskSortByDateModified(Task item) {
        super(item);
    }

    @Override
    public String getSecondaryValue() {
        return getEntity() != null ? TimeUtils.getFormattedDate(
                getEntity().getModifiedAt(),
                TimeZone.getTimeZone("UTC")
        ) : null;
    }
}
