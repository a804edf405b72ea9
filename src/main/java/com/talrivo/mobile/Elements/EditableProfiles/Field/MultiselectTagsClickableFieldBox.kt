/*
 * Concrete clickable multiselect box for MultiSelectTagsClickableEnhanced. It builds the view
 * without attributes and applies the shared setup, while the value-id lookup and change reporting
 * come from MultiselectClickableFieldBox and its base.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet

import com.talrivo.mobile.Elements.Forms.MultiSelectTagsClickableEnhanced

/**
 * Box which creates MultiSelectTagsClickableEnhanced views instances.
 */
class MultiselectTagsClickableFieldBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MultiselectClickableFieldBox<MultiSelectTagsClickableEnhanced>(context, attrs, defStyleAttr) {
    override fun createImplicitValueViewInstance(): MultiSelectTagsClickableEnhanced {
        return MultiSelectTagsClickableEnhanced(context, null).apply {
            prepareImplicitInstance(this)
        }
    }
}
