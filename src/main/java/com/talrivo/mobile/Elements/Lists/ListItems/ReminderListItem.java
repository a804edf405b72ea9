/*
 * Shows a reminder row with no checkbox, delete or primary button. Its only secondary text is the
 * item's secondary value, drawn in the reminder's own color. getColoredList builds that single
 * entry, and setColoredItems rebuilds the colored-items layout from it. The name is shown as the
 * plain value, with no arrow formatting on the label.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.Adapters.Items.ReminderItem;

import java.util.ArrayList;
import java.util.List;

public class ReminderListItem extends EntityItemBase {
    public ReminderListItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isPrimaryButtonVisible() {
        return false;
    }

    @Override
    protected boolean isCheckBoxVisible() {
        return false;
    }

    @Override
    protected boolean isDeleteButtonVisible() {
        return false;
    }

    @Override
    protected boolean isVisibleSecondaryTexts() {
        return true;
    }

    @Nullable
    @Override
    public String getDefaultSecondaryText() {
        return null;
    }

    @Override
    public List<CheckedItemColored> getColoredList(CheckedItem item) {
        List<CheckedItemColored> list = new ArrayList<>();
        // The cast comes before the empty check, so a non-ReminderItem throws even when its
        // secondary value is empty.
        ReminderItem reminderItem = (ReminderItem) item;
        String secondaryValue = item.getSecondaryValue();
        // A null or empty secondary value gives an empty list, which setColoredItems turns into a
        // hidden layout.
        if (TextUtils.isEmpty(secondaryValue)) {
            return list;
        }
        list.add(new CheckedItemColored("", secondaryValue, reminderItem.getSecondaryColor()));
        return list;
    }

    @Override
    public void setColoredItems(@Nullable List<? extends CheckedItemColored> coloredItems) {
        // Old views are removed first, so a reused row never keeps entries from a previous item.
        coloredItemsLayout.removeAllViews();
        if (!isVisibleSecondaryTexts() || coloredItems == null || coloredItems.isEmpty()) {
            coloredItemsLayout.setVisibility(GONE);
            return;
        }
        coloredItemsLayout.setVisibility(VISIBLE);
        for (CheckedItemColored coloredItem : coloredItems) {
            coloredItemsLayout.addView(createColoredItemsView(coloredItem));
        }
    }

    @Override
    public void setName(CheckedItem checkedItem) {
        setName(checkedItem.getValue());
    }

    @Override
    protected String getArrowedLastString(String label) { // no arrows in reminder list items
        return label;
    }
}
