/*
 * A product row with the delete button shown and the checkbox and photo hidden. It swaps the text
 * lines between the default and red error styles.
 */
package com.talrivo.mobile.Elements.Lists.ListItems

import android.content.Context
import android.util.AttributeSet

import com.talrivo.mobile.Utils.Utility

class FormProductItem(context: Context, attributes: AttributeSet?) : AbstractProductItem(context, attributes) {


    init {
        // This runs after the superclass constructor, so the text views must already be bound by
        // then, or the lateinit access throws.
        setToDefaultMode()
    }

    override fun isDeleteButtonVisibleDefault() = true
    override fun isCheckBoxVisibleDefault() = false
    override fun isPhotoVisibleDefault() = false

    override fun setError(value: String?, isFirst: Boolean, fieldId: String) {
        // The isFirst argument is ignored and false is always passed up. The fourth line keeps its
        // style in error mode.
        super.setError(value, false, fieldId)
        Utility.setTextAppearance(main_info_text, errorMainInfoTextStyle)
        Utility.setTextAppearance(secondary_info_text, errorSecondaryInfoTextStyle)
        Utility.setTextAppearance(third_info_text, errorMiddleInfoTextStyle)
    }

    override fun setToDefaultMode() {
        super.setToDefaultMode()
        Utility.setTextAppearance(main_info_text, defaultMainInfoTextStyle)
        Utility.setTextAppearance(secondary_info_text, defaultSecondaryInfoTextStyle)
        Utility.setTextAppearance(third_info_text, defaultMiddleInfoTextStyle)
        Utility.setTextAppearance(fourth_info_text, defaultCommentTextStyle)
    }
}
