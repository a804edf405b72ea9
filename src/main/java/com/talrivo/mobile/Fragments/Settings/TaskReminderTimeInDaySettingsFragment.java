/*
 * Settings screen that lists the task reminder time-in-day choices from the default reminder of a
 * DefaultValuesSettingsModel and stores the picked choice back into that reminder.
 */
package com.talrivo.mobile.Fragments.Settings;

import com.talrivo.libpipeliner.services.domain.reminder.ReminderTaskDateOffset;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Settings.DefaultValuesSettingsModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.List;

public class TaskReminderTimeInDaySettingsFragment  extends  OneLineSimpleSettingsAsyncFragment<DefaultValuesSettingsModel> {


    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_settings_default_reminder_timein_day);
    }

    @Override
    public void saveItemAsync(CheckedItem<?> item) throws RemoteLoadException {
        // The item id is parsed with Integer.parseInt, so a non-numeric id throws
        // NumberFormatException. The parsed number is resolved through ReminderTaskDateOffset, not
        // a time type.
        getDataModel().getDefaultReminder().setTaskDefaultTimeInDay(ReminderTaskDateOffset.getItem(Integer.parseInt(item.getId())));
    }

    @Override
    protected List<? extends CheckedItem> getItems() {
        return getDataModel().getDefaultReminder().getTaskDefaultTimeInDayValues();
    }

    @Override
    protected Class<DefaultValuesSettingsModel> getModelClass() {
        return DefaultValuesSettingsModel.class;
    }
}
