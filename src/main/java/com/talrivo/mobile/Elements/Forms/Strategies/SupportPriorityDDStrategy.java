/*
 * Supplies a fixed set of four support priorities, ids "1" to "4" from low to urgent, with
 * localized labels and "normal" marked as checked. getItemName resolves an id back to its label,
 * and SupportPriorityDDFillStrategy handles the value.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.SupportPriorityDDFillStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;

public class SupportPriorityDDStrategy extends DropDownStrategyBase {
    public SupportPriorityDDStrategy(Context context) {
        super(context);
    }

    @Override
    public boolean refreshData() {
        items.clear();
        items = new ArrayList<>();

        items.add(new CheckedItem("1", GetLang.strById(R.string.lng_help_priority_low), false));
        items.add(new CheckedItem("2", GetLang.strById(R.string.lng_help_priority_normal), true));
        items.add(new CheckedItem("3", GetLang.strById(R.string.lng_help_priority_high), false));
        items.add(new CheckedItem("4", GetLang.strById(R.string.lng_help_priority_urgent), false));

        return true;
    }

    @Override
    public String getItemName(String id) {
        // Linear search over the current list. For example, id "3" returns the localized high
        // label, while an unknown id, or any lookup before refreshData has filled the list,
        // returns "".
        for (int i = 0; i < items.size(); i++) {
            CheckedItem item = (CheckedItem) items.get(i);
            if (item != null && item.getId().equals(id)) {
                return item.getValue();
            }
        }
        return "";
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new SupportPriorityDDFillStrategy());
    }
}
