/*
 * Builds the reminder card for an activity's detail view: loadModelData looks up the logged-in
 * client's reminder on the model's activity and wraps it in a ReminderItem, which setReminder and
 * dismissReminder then change in place. saveAndReload writes that item's entity through the
 * model's entity manager and fires a model change, so it relies on an earlier load having found a
 * reminder.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView;

import android.content.Context;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.Reminder;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ReminderItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ActivityDetailModel;

import java.util.Date;

public class ReminderCardViewStrategy extends CardViewStrategy<ActivityDetailModel> {

    private ReminderItem reminderItem;
    private Activity activity;

    public ReminderCardViewStrategy(Context context, ActivityDetailModel model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

        // Cleared first so that a reload finding no activity or no reminder keeps no item from the
        // previous load.
        reminderItem = null;
        activity = (Activity)getModel().getEntityData();
        if (activity == null) {
            return;
        }

        Reminder reminder = activity.getReminder(Initializer.getInstance().getGlobalModel().getLoggedClient());
        if (reminder == null) {
            return;
        }

        // The reference is kept even when the item is hidden and left out of items, so setReminder
        // and dismissReminder still act on it.
        reminderItem = (ReminderItem) createWrapper(reminder);
        if (!reminderItem.isHidden()) {
            items.add(reminderItem);
        }
    }

    public boolean hasNoReminder() {
        return reminderItem == null || reminderItem.hasNoReminder();
    }

    @Override
    protected CheckedItem createWrapper(AbstractEntity entity) {
        return new ReminderItem((Reminder)entity);
    }

    public void setReminder(Date date) {
        if (activity != null && reminderItem != null) {
            reminderItem.setTaskReminder(date);
        }
    }

    public void dismissReminder() {
        if (activity != null && reminderItem != null) {
            reminderItem.dismissReminder();
        }
    }

    @Override
    public void saveAndReload() {
        getModel().getEM().flush(reminderItem.getEntity());
        getModel().fireModelChange(0, 1);
    }

    public ReminderItem getReminderItem() {
        return reminderItem;
    }
}
