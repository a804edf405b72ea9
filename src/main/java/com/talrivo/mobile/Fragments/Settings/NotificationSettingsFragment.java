/*
 * Notification settings screen with switches for call requests, reminders and in-app
 * notifications. Each switch writes to the uptime settings repository at once. The old and new
 * values are kept in fields so that onBackPressed can tell what changed. On back, the fragment
 * logs which types are on and updates the in-app manager if that switch changed. If the call
 * switch changed, it resets FCM topics while online, or sets the FCM_UPDATE_NEEDED preference flag
 * while offline for later handling.
 */
package com.talrivo.mobile.Fragments.Settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.talrivo.mobile.Core.Fcm.FcmUtils;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.Notifications.IntentHandler;
import com.talrivo.mobile.DataModels.ApplicationSettingsModel;
import com.talrivo.mobile.Elements.Settings.Setting;
import com.talrivo.mobile.Elements.Settings.SettingPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsFragment extends SettingsFragmentBase<ApplicationSettingsModel> {
  /**
   * Default SharedPreferences key, set to true when a call change could not reach FCM for lack of
   * network. It is removed once topics are set online.
   */
  public static final String FCM_UPDATE_NEEDED = "FCM_UPDATE_NEEDED";

  /**
   * Old values are the state when the screen opened; new values track the toggles. Any mismatch on
   * back triggers the matching follow-up.
   */
  private boolean oldInAppNotifSetting;
  private boolean newInAppNotifSetting;
  private boolean oldReminderSetting;
  private boolean oldCallSetting;
  private boolean newCallSetting;

  /**
   * The rows are made with their listeners first and filled with stored values afterwards. If
   * anything in that filling throws, the error is logged and the three rows are still returned
   * with their states so far.
   */
  @Override
  protected Setting[] getSettingItems() {
    GlobalModel model = Initializer.getInstance().getGlobalModel();
    Context context = getContext();
    Setting callSetting = new SettingPhoto(context)
      .name(R.string.lng_settings_calling)
      .description(R.string.lng_settings_display_call_requests)
      .setPhoto(R.drawable.icon_call_blue)
      .checked(oldCallSetting)
      .checkedListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
              model.getUptimeSettingsRepo().setShowCallNotificationSettings(isChecked);
              // Set only after the repository write succeeds, so a failed write is not treated as
              // a change on back.
              newCallSetting = isChecked;
            } catch (Exception exc) {
              Logger.log(getContext(), exc);
            }
          }
        }
      );

    Setting reminderSetting = new SettingPhoto(context)
      .name(R.string.lng_settings_reminders)
      .description(R.string.lng_settings_display_reminders)
      .setPhoto(R.drawable.icon_reminder_blue)
      .checked(oldReminderSetting)
      .checkedListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
              // Skips repeat events with the same value, so the broadcasts below fire once per
              // real change.
              if (oldReminderSetting == isChecked) return;
              oldReminderSetting = isChecked;

              model.getUptimeSettingsRepo().setReminderSettings(isChecked);
              // Turning reminders on asks for a refresh; turning them off clears every shown
              // notification.
              if (isChecked) {
                IntentHandler.sendRefreshBroadcastIntent();
              } else {
                IntentHandler.sendClearAllNotificationsBroadcastIntent();
              }
            } catch (Exception exc) {
              Logger.log(getContext(), exc);
            }
          }
        }
      );

    Setting inAppSetting = new SettingPhoto(context)
      .name(R.string.lng_inapp_settings_notif_center)
      .description(R.string.lng_inapp_settings_show_notif)
      .setPhoto(R.drawable.icon_notifications_blue)
      .checked(false)
      .checkedListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
              model.getUptimeSettingsRepo().setStoredAppNotificationsSettings(isChecked);
              // Like the call toggle, recorded only after a successful write.
              newInAppNotifSetting = isChecked;
            } catch (Exception exc) {
              Logger.log(getContext(), exc);
            }
          }
        }
      );

    try {
      callSetting.switchEnabled(true);
      reminderSetting.switchEnabled(true);
      inAppSetting.switchEnabled(true);
      // Hidden, though still built, when the logged-in client has no access to in-app
      // notifications.
      inAppSetting.setVisibility(model.getCurrentLoggedClientItem().hasAccessToInAppNotifications() ? View.VISIBLE : View.GONE);

      boolean settReminder = model.getUptimeSettingsRepo().getReminderSettings();
      // oldReminderSetting is assigned before checked() runs, so the guard in the reminder
      // listener sees the stored value.
      reminderSetting.checked(oldReminderSetting = settReminder);
      boolean settInApp = model.getUptimeSettingsRepo().getStoredAppNotificationsSettings();
      oldInAppNotifSetting = settInApp;
      newInAppNotifSetting = settInApp;
      inAppSetting.checked(settInApp);

      boolean cansetCall = Utility.hasPhoneGsmSupport();
      boolean settCall;
      // Without GSM support the stored call value is not read; the switch shows off and is
      // disabled.
      if (cansetCall) {
        settCall = model.getUptimeSettingsRepo().getShowCallNotificationSettings();
      } else {
        settCall = false;
        callSetting.switchEnabled(false);
      }
      // Old and new get the same value, so no call change is detected unless the user toggles it.
      callSetting.checked(newCallSetting = (oldCallSetting = settCall));
    } catch (Exception exc) {
      Logger.log(getContext(), exc);
    }
    return new Setting[] {callSetting, reminderSetting, inAppSetting};
  }

  @Override
  public String getDefaultTitle() {
    return GetLang.strById(R.string.lng_navigator_notifications_title);
  }

  @Override
  public boolean onBackPressed() {
    GlobalModel model = Initializer.getInstance().getGlobalModel();
    List<AnalyticsProperties.ScreenType> typesList = new ArrayList<>();
    // Rebuilt from the stored values, not the fields. With calls and reminders on and in-app off,
    // types is [Call, Reminder].
    if (model.getUptimeSettingsRepo().getShowCallNotificationSettings()) {
      typesList.add(AnalyticsProperties.ScreenType.Call);
    }
    if (model.getUptimeSettingsRepo().getReminderSettings()) {
      typesList.add(AnalyticsProperties.ScreenType.Reminder);
    }
    if (model.getUptimeSettingsRepo().getStoredAppNotificationsSettings()) {
      typesList.add(AnalyticsProperties.ScreenType.InApp);
    }
    AnalyticsProperties.ScreenType[] types =
      typesList.toArray(new AnalyticsProperties.ScreenType[typesList.size()]);

    Analytics.getInstance().logChangeView(AnalyticsProperties.Screen.SettingsNotifications, types);

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

    if (oldInAppNotifSetting != newInAppNotifSetting) {
      model.getInAppManager().update();
    }

    if (oldCallSetting != newCallSetting) {
      SharedPreferences.Editor editor = preferences.edit();
      if (Utility.isNetworkConnected(getContext())) {
        // Passes the token manager when calls are on and null when they are off.
        FcmUtils.setTopicsFromTokenManager(newCallSetting ? model.getTokenManager() : null);
        editor.remove(FCM_UPDATE_NEEDED);
      } else {
        // Offline: the flag stays set until an online save removes it.
        editor.putBoolean(FCM_UPDATE_NEEDED, true);
      }
      editor.apply();
    }

    return false;
  }

  @Override
  protected Class<ApplicationSettingsModel> getModelClass() {
    return ApplicationSettingsModel.class;
  }
}
