/*
 * Concrete clickable multiselect box for MultiSelectSharingClickableEnhanced. It builds the view
 * without attributes and applies the shared setup, while the value-id lookup and change reporting
 * come from MultiselectClickableFieldBox and its base.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet

import com.talrivo.mobile.Elements.Forms.MultiSelectSharingClickableEnhanced

/**
 * Box which creates MultiSelectSharingClickableEnhanced views instances.
 */
class MultiselectSharingClickableFieldBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MultiselectClickableFieldBox<MultiSelectSharingClickableEnhanced>(context, attrs, defStyleAttr) {
    override fun createImplicitValueViewInstance(): MultiSelectSharingClickableEnhanced {
        return MultiSelectSharingClickableEnhanced(context, null).apply {
            prepareImplicitInstance(this)
        }
    }
}
