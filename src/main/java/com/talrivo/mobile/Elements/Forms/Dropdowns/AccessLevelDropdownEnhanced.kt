/*
 * Extends the confirmation-capable form drop-down for access-level fields. When its data strategy
 * also implements AccessLevelDropDownStrategy, the field metadata decides what is shown if a
 * requested id has no matching item. Text colors are reapplied after each text update.
 */
package com.talrivo.mobile.Elements.Forms.Dropdowns

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import com.talrivo.libpipeliner.constants.AccessLevelFieldEnum
import com.talrivo.mobile.Adapters.Items.FieldMetaDataItem
import com.talrivo.mobile.Elements.Forms.DropDownFormElement
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

private typealias F = AccessLevelFieldEnum

/**
 * special DropDown which can handle access level fields.
 * in some cases is necessary to handle this fields like DropDowns
 */
@SuppressLint("CustomViewStyleable")
open class AccessLevelDropdownEnhanced(context: Context, attrs: AttributeSet?): FormDropdownEnhanced(context, attrs),
    DropDownFormElement {

    override fun initStrategy() { // make public
        super.initStrategy()
    }

    /**
     * Null whenever the data strategy is missing or does not implement
     * AccessLevelDropDownStrategy, in which case the fallback in selectItemById is skipped.
     */
    protected val getField: FieldMetaDataItem? get() = (dataStrategy as? AccessLevelDropDownStrategy)?.field

    override fun updateTextView() {
        super.updateTextView()
        // Queued with post so the colors are set after the current UI-thread work, following the
        // parent's text update.
        post { setTextColors() }
    }

    override fun selectItemById(id: String): Boolean {
        return if(super.selectItemById(id)){
            true
        }else{
            val field = getField
            if(field != null) {
                // No item matched, so the field's own value is shown as the text. The error text
                // is the security-unavailable message only for NoAccess, and an empty string for
                // any other level.
                setInvalidItemText(field.value)
                setError(
                    if (field.accessLevel == F.NoAccess) GetLang.strById(R.string.lng_field_security_unavailable) else "",
                    true,
                    ""
                ) //have no permissions -> display error
            }
            // False is returned whether or not a field was available.
            false
        }
    }
}
