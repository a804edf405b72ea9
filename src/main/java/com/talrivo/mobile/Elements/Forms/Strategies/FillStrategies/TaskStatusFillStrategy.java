/*
 * Maps a task's status to and from a dropdown. A pull shows the status value as the selected ID
 * and its localized label as the item name. A selection looks the status up by ID, sets it on the
 * task together with the logged-in client, then runs the after-save step.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Utils.GetLang;

public class TaskStatusFillStrategy extends DropDownFillStrategy {

    public TaskStatusFillStrategy() {
        super();
    }

    @Override
    public void pullElementValue() {
        if(fieldData.entityData != null) {
            // Any non-null entity data is cast to Task, so this strategy has to be attached to
            // task fields only.
            Task task = (Task) fieldData.entityData;
            TaskStatusEnum status = task.getStatus();
            this.stringValue = "" + status.getValue();
            this.itemName = GetLang.getTaskStatus(status);
        }
    }

    @Override
    public void onElementValueChange(){
        if(element instanceof DropDownFormElement) {
            DropDownFormElement dropDownElement = (DropDownFormElement) element;
            String selectedID = dropDownElement.getSelectedItemID();

            // Integer.valueOf throws for a null or non-numeric ID; when getItem returns null the
            // task is left unchanged.
            TaskStatusEnum status = TaskStatusEnum.getItem(Integer.valueOf(selectedID));
            if(status != null) {
                Task task = (Task) fieldData.entityData;
                task.setStatus(status, Initializer.getInstance().getGlobalModel().getLoggedClient());
            }
        }
        // Runs even when the element is not a dropdown.
        runAfterSave();
    }

    @Override
    protected void fillDataEmptiness() {
        // Empty only when no pull has set a value, for example because the entity data was null.
        hasNoData = stringValue == null;
    }
}
