/*
 * Offers a single reminder choice on an activity form field. refreshData reads the activity from
 * the field data and wraps its reminder for the logged-in client, and setFillStrategy attaches
 * ReminderFillStrategy to move that value between the element and the entity.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.Reminder;
import com.talrivo.mobile.Adapters.Items.ReminderItem;
import com.talrivo.mobile.Core.Initializer;

public class ReminderStrategy extends DropDownStrategyBase {
    public ReminderStrategy(Context context) {
        super(context);
    }

    @Override
    public boolean refreshData() {
        items.clear();

        // The cast assumes the field's entity is an Activity. With no activity the list stays
        // empty, yet true is still returned.
        Activity activity = (Activity) getFieldData().entityData;

        if (activity != null) {
            Reminder reminder = activity.getReminder(Initializer.getInstance().getGlobalModel().getLoggedClient());
            items.add(new ReminderItem(reminder));
        }

        return true;
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ReminderFillStrategy());
    }
}
