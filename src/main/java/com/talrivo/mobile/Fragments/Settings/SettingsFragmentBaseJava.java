/*
 * Base for settings screens laid out as a vertical list of setting views. setupView clears the
 * list, asks the subclass for its views through getSettingItems, adds them full width in array
 * order, and hides the add and voice-command floating buttons. onResume calls reload each time the
 * screen returns. Voice-command settings are read from and written to the shared preferences that
 * setupView fetches.
 */
package com.talrivo.mobile.Fragments.Settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.Settings.Setting;
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.FABHelper;
import com.talrivo.mobile.Utils.Utility;

public abstract class SettingsFragmentBaseJava<D extends EntityModelBase> extends BaseFragment<D> {
    public static final String PIPELINER_SETTINGS = "PIPELINER_SETTINGS";
    public static final String VOICE_COMMANDS_SETTINGS = "VOICE_COMMANDS_SETTINGS";
    protected ViewGroup[] settingsItems;
    private LinearLayout setting_layout;
    /**
     * Set only in setupView, so the voice-command accessors need setupView to have run first.
     */
    private SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_settings, parent, false);

        setting_layout = viewRoot.findViewById(R.id.setting_layout);
        setting_layout.removeAllViews();
        return viewRoot;
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);
        prefs = Utility.getPipelinerSettingsSharedPrefs();
        // Cleared again before each build so that a reload does not add the rows twice.
        setting_layout.removeAllViews();
        settingsItems = getSettingItems();
        for (ViewGroup item : settingsItems) {
            // Null entries are skipped, which lets a subclass leave a slot empty.
            if (item != null) {
                item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                setting_layout.addView(item);
                // With dividers on, each item must be a Setting, or this cast throws
                // ClassCastException.
                if (addDividers())
                    ((Setting) item).dividersVisibility(false, true);
            }
        }

        setupFabButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
        reload(true);
    }

    private void setupFabButtons() {
        FABHelper.animateFABVisibleByState(getLifecycleActivity().findViewById(R.id.fab_add_button), false);
        FABHelper.animateFABVisibleByState(getLifecycleActivity().findViewById(R.id.fab_voice_commands_button), false);
    }

    public boolean getVoiceCommandsOption() {
        return prefs.getBoolean(VOICE_COMMANDS_SETTINGS, false);
    }

    protected void setVoiceCommandsOption(boolean value) {
        // commit writes synchronously, so the value is stored when this returns.
        prefs.edit().putBoolean(VOICE_COMMANDS_SETTINGS, value).commit();
    }

    protected boolean addDividers() {
        return true;
    }

    abstract ViewGroup[] getSettingItems();
}
