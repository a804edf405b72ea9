/*
 * When the date element changes, stores its date with the time removed as the task's due date,
 * then runs runAfterSave. The update is skipped if the entity is not a Task or the element is not
 * a DateFormElement.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.libpipeliner.entity.Task
import com.talrivo.mobile.Elements.Forms.DateFormElement
import com.talrivo.mobile.Utils.TimeUtils

class TaskRecurrentDueDateFillStrategy : RecurrentDateFillStrategy() {
    override fun onElementValueChange() {
        val task = fieldData.entityData as? Task ?: return
        (element as? DateFormElement)?.let {
            task.dueDate = TimeUtils.getDateNoTimeFromDate(it.dateValue)
            runAfterSave()
        }
    }
}
