/*
 * Reminder time picker for appointments, backed by the saved time steps in the preferences model.
 * The chosen step is saved with a flush flag that subclasses can turn off through needsFlush. With
 * no data model, nothing is listed and nothing is saved.
 */
package com.talrivo.mobile.Fragments.Settings;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Settings.PreferencesSettingsModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class DetailAppointmentReminderSettingsFragment extends OneLineSimpleSettingsFragment<PreferencesSettingsModel> {

  @Override
  protected void saveTimeStep(CheckedItem item) {
    PreferencesSettingsModel model = getDataModel();
    if (model != null) {
      // needsFlush is passed along so subclasses decide whether the save is flushed right away.
      model.saveTimeStep(item, needsFlush());
    }
  }

  @Override
  protected List<CheckedItem> getItems() {
    PreferencesSettingsModel model = getDataModel();
    if (model != null) {
      // Raw-type cast that lets the model's item list serve as CheckedItem rows.
      return (List<CheckedItem>) (List) model.getSavedAppointmentTimeSteps();
    }
    return new ArrayList<>();
  }

  @Override
  public String getDefaultTitle() {
    return GetLang.strById(R.string.lng_Task_Reminder_Separator);
  }

  @Override
  protected Class<PreferencesSettingsModel> getModelClass() {
    return PreferencesSettingsModel.class;
  }

  /**
   * Subclass hook, true here. The edit form returns false.
   */
  protected boolean needsFlush() {
    return true;
  }

}
