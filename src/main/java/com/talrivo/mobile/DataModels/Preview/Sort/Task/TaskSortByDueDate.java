/*
 * Due-date-sorted task row that uses TaskSortByName's due-date second line unchanged.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Task;

import com.talrivo.libpipeliner.entity.Task;

public class TaskSortByDueDate extends TaskSortByName {
    public TaskSortByDueDate(Task item) {
        super(item);
    }
}
