/*
 * Lists one option per PriorityEnum constant in declaration order, using the constant's numeric
 * value as the id and a translated name as the label, with none preselected. getItemName maps an
 * id back to that name, and TaskPriorityFillStrategy handles the value.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.TaskPriorityFillStrategy;
import com.talrivo.mobile.Utils.localization.GetLangKt;

import java.util.ArrayList;

public class TaskPriorityStrategy extends DropDownStrategyBase {
    public TaskPriorityStrategy(Context context) {
        super(context);
    }


    @Override
    public boolean refreshData() {
        items.clear();

        // Without a Context the list is left empty, yet success is still reported.
        if (getContext() == null) {
            return true;
        }

        items = new ArrayList<>();

        for (PriorityEnum pe : PriorityEnum.values()) {
            // getItemName compares ids as strings, so lookups must use this same text form; for
            // example, a value of 2 becomes "2".
            String priorityValue = pe.getValue() + "";
            String translatedName = GetLangKt.getTaskPriority(pe);
            items.add(new CheckedItem(priorityValue, translatedName, false));
        }

        return true;
    }

    @Override
    public String getItemName(String id) {
        for (int i = 0; i < items.size(); i++) {
            CheckedItem item = (CheckedItem) items.get(i);
            if (item != null && item.getId().equals(id)) {
                return item.getValue();
            }
        }
        // Reached when no item's id matches, including when the list is empty.
        return "";
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new TaskPriorityFillStrategy());
    }
}
