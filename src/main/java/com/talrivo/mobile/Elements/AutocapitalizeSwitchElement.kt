/*
 * Full-width settings row that toggles autocapitalization. It builds a SettingPhoto with a name,
 * the "off" description, an unchecked state and an icon, then adds it at full width. Its checked
 * changes go to raiseOnOffSwitchChange, which updates the description and notifies the element's
 * listeners.
 */
package com.talrivo.mobile.Elements

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.talrivo.mobile.Elements.Settings.Setting
import com.talrivo.mobile.Elements.Settings.SettingPhoto
import com.talrivo.mobile.R

class AutocapitalizeSwitchElement(
    context: Context,
    attrs: AttributeSet?
) : BaseElement(context, attrs), FullWidthElement {
    /**
     * Stays null until initializeLayouts runs, so raiseOnOffSwitchChange's ?. skips the
     * description update before then.
     */
    var switchElement: Setting? = null
        private set

    override fun initializeLayouts() {
        val photo = SettingPhoto(context)
        photo.checkedListener { _, isChecked ->
            raiseOnOffSwitchChange(isChecked)
        }
        switchElement = photo
            .name(R.string.lng_autocapitalization)
            .description(R.string.lng_autocapitalization_off)
            .checked(false)
            .setPhoto(R.drawable.icon_only_text_blue).also {
                addView(
                    it,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }
    }

    /**
     * The description is updated before the early return. The label therefore tracks the switch
     * even when listeners are not told, which happens while internalModeOn is set or the form is
     * read-only.
     */
    override fun raiseOnOffSwitchChange(isChecked: Boolean) {
        switchElement?.description(
            if (isChecked) R.string.lng_autocapitalization_on
            else R.string.lng_autocapitalization_off)

        if (internalModeOn || isInReadOnlyForm()) return

        for (listener in listeners) {
            listener.onOffSwitchChange(isChecked)
        }
    }
}
