/*
 * Shows the app's language choices as a single-choice list with radio buttons, no group header and
 * no checkboxes, taking its rows from the settings model's languageItems. A tap hands the chosen
 * language to the model and closes the screen. It reports result 1 only when the model says the
 * language actually changed.
 */
package com.talrivo.mobile.Fragments.Settings

import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto
import com.talrivo.mobile.DataModels.ApplicationSettingsModel
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.Fragments.BaseFragments.ListWithGroupFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class LanguagesFragment : ListWithGroupFragment<ApplicationSettingsModel>() {
    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_settings_language)

    override fun getNameText(item: CheckedItem<*>): String = item.value

    override fun setPicture(item: CheckedItem<*>, itemPhoto: AvatarPhoto) {
        // The cast holds for rows supplied by getItems, which are all CheckedItemWithPhoto.
        itemPhoto.setEntityPicture((item as CheckedItemWithPhoto<*>).photoResourceId)
    }

    override fun getLayout(): Int = R.layout.photo_list_item_checked_or_labeled

    override fun getNameLayout(): Int = R.id.itemName

    override fun getPictureLayout(): Int = R.id.itemPhoto

    override fun getRadioButtonId(): Int = R.id.radioCheck

    override fun getCheckBoxId(): Int = R.id.itemCheck

    override fun showPictureLayout(): Boolean = false

    override fun itemClickHandler(clickedItem: CheckedItem<*>, itemOffset: Int) {
        // The row id is resolved to a Language by name, so every item id has to match one of its
        // values.
        val selectedLanguage = Language.valueOf(clickedItem.id)
        val isChanged = dataModel.setAppLanguage(selectedLanguage)

        // Result 1 lets the caller tell a real change from re-picking the current language, which
        // just closes the screen with no result.
        if (isChanged) {
            (lifecycleActivity as BaseActivity).finishWithResult(1)
        } else {
            lifecycleActivity?.finish()
        }
    }

    override fun getItems(): MutableList<CheckedItemWithPhoto<AbstractEntity>> = dataModel.languageItems

    override fun getGroupNameRes(): Int = 0

    override fun getIsGroupVisible(): Boolean = false

    override fun getIsCheckBoxVisible(): Boolean = false

    override fun getIsRadioButtonVisible(): Boolean = true

    override fun getModelClass(): Class<ApplicationSettingsModel> = ApplicationSettingsModel::class.java
}
