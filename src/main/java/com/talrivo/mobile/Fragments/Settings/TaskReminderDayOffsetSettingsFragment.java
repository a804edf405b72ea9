/*
 * Settings screen that lists the task reminder day-offset choices held by the default reminder of
 * a DefaultValuesSettingsModel and, when the user picks one, writes the matching
 * ReminderTaskDayOffset back into that reminder.
 */
package com.talrivo.mobile.Fragments.Settings;

import com.talrivo.libpipeliner.services.domain.reminder.ReminderTaskDayOffset;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Settings.DefaultValuesSettingsModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.List;

public class TaskReminderDayOffsetSettingsFragment extends OneLineSimpleSettingsAsyncFragment<DefaultValuesSettingsModel> {

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_settings_default_reminder_day_offset);
    }

    @Override
    public void saveItemAsync(CheckedItem<?> item) throws RemoteLoadException {
        // Item ids must be integer strings, because Integer.parseInt throws NumberFormatException
        // on anything else. The parsed number is the key that ReminderTaskDayOffset.getItem
        // resolves.
        getDataModel().getDefaultReminder().setTaskDefaultDayOffsetDay(ReminderTaskDayOffset.getItem(Integer.parseInt(item.getId())));
    }

    @Override
    protected List<? extends CheckedItem> getItems() {
        return getDataModel().getDefaultReminder().getTaskDefaultDayOffsetValues();
    }

    @Override
    protected Class<DefaultValuesSettingsModel> getModelClass() {
        return DefaultValuesSettingsModel.class;
    }
}
