/*
 * Lets the user pick the default appointment reminder offset. The list comes from the model's time
 * steps, and the chosen item's id is mapped back to a ReminderDateOffset and saved asynchronously.
 */
package com.talrivo.mobile.Fragments.Settings;

import com.talrivo.libpipeliner.services.domain.reminder.ReminderDateOffset;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Settings.PreferencesSettingsModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.List;

public final class AppointmentReminderSettingsFragment extends OneLineSimpleSettingsAsyncFragment<PreferencesSettingsModel> {

  @Override
  public String getDefaultTitle() {
    return GetLang.strById(R.string.lng_settings_reminder);
  }

  @Override
  public void saveItemAsync(CheckedItem<?> item) throws RemoteLoadException {
    // The item id must parse as an integer; "15" becomes ReminderDateOffset.getItem(15). Any other
    // id throws NumberFormatException.
    getDataModel().setAppointmentDefaultTimeSteps(ReminderDateOffset.getItem(Integer.parseInt(item.getId())));
  }

  @Override
  protected List<? extends CheckedItem> getItems() {
    return getDataModel().getAppointmentDefaultTimeSteps();
  }

  @Override
  protected Class<PreferencesSettingsModel> getModelClass() {
    return PreferencesSettingsModel.class;
  }
}
