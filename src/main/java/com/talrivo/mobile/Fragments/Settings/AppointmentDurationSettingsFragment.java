/*
 * Lets the user pick the default appointment duration from a single-line checked list. The items
 * come from the data model. A picked item's id is turned back into a DefaultAppointmentDuration
 * and saved asynchronously.
 */
package com.talrivo.mobile.Fragments.Settings;

import com.talrivo.libpipeliner.services.domain.client.DefaultAppointmentDuration;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Settings.PreferencesSettingsModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.List;

public class AppointmentDurationSettingsFragment extends OneLineSimpleSettingsAsyncFragment<PreferencesSettingsModel> {

  @Override
  public String getDefaultTitle() {
    return GetLang.strById(R.string.lng_settings_duration);
  }

  @Override
  public void saveItemAsync(CheckedItem<?> item) throws RemoteLoadException {
    // The id must be an integer string, for example "30" becomes getItem(30). A non-numeric id
    // throws NumberFormatException before anything is saved.
    getDataModel().setAppointmentDefaultDuration(DefaultAppointmentDuration.getItem(Integer.parseInt(item.getId())));
  }

  @Override
  protected List<? extends CheckedItem> getItems() {
    return getDataModel().getAppointmentDefaultDurationSteps();
  }

  @Override
  protected int getPictureLayout() {
    // Returns 0 rather than a layout id, and relies on the single-line layout below for the rows.
    return 0;
  }

  @Override
  protected int getLayout() {
    return R.layout.singleline_list_item_checked;
  }

  @Override
  protected Class<PreferencesSettingsModel> getModelClass() {
    return PreferencesSettingsModel.class;
  }
}
