/*
 * Builds the individual views of a filter screen from one Context, either by inflating layouts or
 * by constructing elements directly. Label IDs are turned into localised strings through GetLang.
 * Inflated views are created without a parent, so each caller must add the returned view to its
 * own container.
 */
package com.talrivo.mobile.Elements.Filter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.talrivo.mobile.Elements.Dividers.DividerDarkBottom
import com.talrivo.mobile.Elements.Forms.AdvancedSwitchWithText
import com.talrivo.mobile.Elements.Forms.Group
import com.talrivo.mobile.Elements.Settings.Setting
import com.talrivo.mobile.Elements.SwitchWithDiv
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class FilterViewBuilder(
        val context: Context
) {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    fun createDivider() = DividerDarkBottom(context, null)

    // text is text ID resource
    fun createGroup(text: Int): Group = Group(context, null).apply {
        setIsEditable(false)
        // A text ID of 0 means no label, so the group text is set to null instead of looking up a
        // string.
        setText(if (text == 0) null else GetLang.strById(text))
    }

    fun createSettingItem(nameId: Int) = (inflater.inflate(R.layout.element_setting_item, null) as Setting).apply {
        dividersVisibility(false, true)
        name(nameId)
    }

    @SuppressLint("InflateParams")
    fun createSwitch(text: Int) = (inflater.inflate(R.layout.switch_with_divider, null) as SwitchWithDiv).apply {
        setText(GetLang.strById(text))
    }

    // with text ID resource
    fun createAdvancedSwitch(
            text: Int,
            secondText: String
    ) =
            (inflater.inflate(R.layout.advanced_switch_with_text_layout, null) as AdvancedSwitchWithText)
                    .apply {
                        setFirstText(GetLang.strById(text))
                        // The second text is shown as given, while the first one is looked up by
                        // ID.
                        setSecondText(secondText)
                    }

}
