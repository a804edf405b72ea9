/*
 * Reminder picker for the edit form that saves chosen steps without flushing.
 */
package com.talrivo.mobile.Fragments.Settings;

public final class EditFormAppointmentReminderSettingsFragment extends DetailAppointmentReminderSettingsFragment {

  @Override
  protected boolean needsFlush() {
    return false;
  }

}
