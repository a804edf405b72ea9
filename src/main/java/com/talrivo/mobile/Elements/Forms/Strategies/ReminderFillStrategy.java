/*
 * Drop-down fill strategy for reminders that reads and writes no element value itself. It forces
 * internal mode when the parent changes and treats the field as empty when the first item hides or
 * has no reminder.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ReminderItem;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.DropDownFillStrategy;

import java.util.List;

public class ReminderFillStrategy extends DropDownFillStrategy {

    /**
     * Internal mode is switched on before the parent change is passed to the base class.
     */
    @Override
    public void parentChanged(String newParentValue) {
        fillValueWithInternalMode(true);
        super.parentChanged(newParentValue);
    }


    @Override
	public void pullElementValue() {
		//nothing to do
	}

	@Override
	public void onElementValueChange() {
		//nothing to do
	}

	@Override
	public void fillElementValue() {
		//nothing to do
	}

	/**
	 * hasNoData is true with no DropDownStrategy, an empty list, or a first item that is hidden or
	 * has no reminder; that first item must be a ReminderItem.
	 */
	@Override
	protected void fillDataEmptiness() {
        List<CheckedItem> items = null;
        Strategy strategy = getFieldData() != null ? getFieldData().dataStrategy : null;
        if (strategy instanceof DropDownStrategy) {
            items = ((DropDownStrategy) strategy).getItems();
        }
        hasNoData = items == null || items.isEmpty() ||
                ((ReminderItem)items.get(0)).isHidden() || ((ReminderItem)items.get(0)).hasNoReminder();
	}

}
