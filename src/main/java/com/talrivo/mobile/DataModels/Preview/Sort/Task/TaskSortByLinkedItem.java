/*
 * Task row whose second line counts the linked items, using a plural string picked by the relation
 * count.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Task;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class TaskSortByLinkedItem extends TaskSortByName {
    public TaskSortByLinkedItem(Task item) {
        super(item);
    }

    @Override
    public String getSecondaryValue() {
        if (getEntity() != null) {
            int relationCount = getEntity().feed().getRelations().size();
            // The count both selects the plural form and fills its placeholder, so 1 and 2
            // relations can get different wording, each showing its number.
            return GetLang.strByQuantity(R.plurals.lng_task_linked_item, relationCount, new Object[]{relationCount});
        }
        return null;
    }
}
