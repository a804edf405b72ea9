/*
 * Shows a single-choice list of tab layout types, with one radio row and icon for each
 * AppSettings.TabSettingsType value. getItems builds the rows with each type's ordinal as the item
 * id. saveTimeStep turns a chosen id back into a type by indexing values(), so the ids only have
 * meaning against the current enum order. The id getters tell the base class which views inside
 * radio_button_with_icon hold the radio button, name, icon and separator.
 */
package com.talrivo.mobile.Fragments.Settings

import android.os.Bundle
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto
import com.talrivo.mobile.Core.AppSettings
import com.talrivo.mobile.DataModels.ApplicationSettingsModel
import com.talrivo.mobile.DataModels.Settings.PreferencesSettingsModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class TabSettingsFragment : OneLineSimpleSettingsFragment<PreferencesSettingsModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showListSeparator = true
    }

    override fun getModelClass(): Class<PreferencesSettingsModel> {
        return PreferencesSettingsModel::class.java
    }

    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_settings_tabs_customize)
    }

    override fun getRadioButtonId(): Int = R.id.radioButton

    override fun getNameLayout(): Int = R.id.textView

    override fun getPictureLayout(): Int = R.id.radioIcon

    override fun getSeparatorId(): Int = R.id.separator

    /**
     * For example, a row built with id "2" stores values()[2].
     */
    override fun saveTimeStep(item: CheckedItem<*>) {
        // The item id holds the ordinal of the chosen tab settings type
        (dataModel as ApplicationSettingsModel).tabSettings = AppSettings.TabSettingsType.values()[item.id.toInt()]
    }

    override fun getItems(): List<CheckedItem<*>> {
        // A row is checked when its value equals the current setting's value, so the match is by
        // value, not by enum identity.
        val currentValue = (dataModel as ApplicationSettingsModel).tabSettings
        return AppSettings.TabSettingsType.values()
            .map { CheckedItemWithPhoto<DisplayableItem>(it.ordinal.toString(), GetLang.strById(it.textRes), currentValue.value == it.value, it.icon) }
    }

    override fun getLayout(): Int {
        return R.layout.radio_button_with_icon
    }

    override fun getIsRadioButtonVisible(): Boolean {
        return true
    }
}
