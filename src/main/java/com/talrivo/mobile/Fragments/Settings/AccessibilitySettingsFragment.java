/*
 * Accessibility settings screen with two switch rows: shake to create an activity, and voice
 * control. Each row starts from the stored value. Each toggle writes the new value at once: shake
 * goes through PreferencesUtils, voice through the fragment's voice-command option accessors. No
 * separate save step exists.
 */
package com.talrivo.mobile.Fragments.Settings;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.talrivo.mobile.DataModels.ApplicationSettingsModel;
import com.talrivo.mobile.Elements.Settings.Setting;
import com.talrivo.mobile.Elements.Settings.SettingPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.PreferencesUtils;

public class AccessibilitySettingsFragment extends SettingsFragmentBase<ApplicationSettingsModel> {
  @Override
  protected Class<ApplicationSettingsModel> getModelClass() {
    return ApplicationSettingsModel.class;
  }

  /**
   * Builds new rows on every call, with the checked state read at that moment. The array order is
   * the display order: shake first, then voice.
   */
  @Override
  ViewGroup[] getSettingItems() {
    Context context = getContext();
    return new Setting[] {
        new SettingPhoto(context)
            .name(R.string.lng_settings_shake_actions)
            .description(R.string.lng_settings_shake_to_create_activity)
            .setPhoto(R.drawable.icon_shake_blue)
            .checked(PreferencesUtils.isShakeToCreateActivityEnabled())
            .checkedListener(
                new CompoundButton.OnCheckedChangeListener() {
                  @Override
                  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stored as soon as the switch flips, not when the screen is left.
                    PreferencesUtils.setIsShakeToCreateActivityEnabled(isChecked);
                  }
                }
            ),
        new SettingPhoto(context)
            .name(R.string.lng_settings_voice_control)
            .description(R.string.lng_settings_create_entity_using_voice)
            .setPhoto(R.drawable.icon_voice_command_blue)
            .checked(getVoiceCommandsOption())
            .checkedListener(
                new CompoundButton.OnCheckedChangeListener() {
                  @Override
                  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Goes through the same option accessors that supplied the initial checked
                    // state, so the row and the stored value stay matched.
                    setVoiceCommandsOption(isChecked);
                  }
                }
            )
    };
  }

  @Override
  public String getDefaultTitle() {
    return GetLang.strById(R.string.lng_settings_accessibility);
  }
}
