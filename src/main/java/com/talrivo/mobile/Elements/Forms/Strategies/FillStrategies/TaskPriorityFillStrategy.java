/*
 * Maps a task's priority to and from a dropdown. A pull writes the priority's integer value as the
 * selected ID, and a selection parses the ID and sets PriorityEnum.getItem of it on the task.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.util.Log;

import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;

public class TaskPriorityFillStrategy extends DropDownFillStrategy {
    @Override
    public void pullElementValue() {
        // fieldData is read without a null check, so field data must be set first; for a non-Task
        // entity stringValue is left untouched.
        if (fieldData.entityData instanceof Task) {
            final Task task = (Task) fieldData.entityData;
            final int value = task.getPriority().getValue();
            this.stringValue = Integer.toString(value);
        }
    }

    @Override
    public void onElementValueChange() {
        if(fieldData == null || !(element instanceof DropDownFormElement)) {
            return;
        }
        Log.i("TaskPrioFillStrategy", "onElementValueChange()");

        final DropDownFormElement dropDownElement = (DropDownFormElement) element;
        final String selectedStaId = dropDownElement.getSelectedItemID();
        // A null or non-numeric selected ID is not caught here: parseInt throws
        // NumberFormatException.
        final int statusId = Integer.parseInt(selectedStaId);

        if (fieldData.entityData instanceof Task) {
            final Task task = (Task) fieldData.entityData;

            task.setPriority(PriorityEnum.getItem(statusId));
        }
    }
}
