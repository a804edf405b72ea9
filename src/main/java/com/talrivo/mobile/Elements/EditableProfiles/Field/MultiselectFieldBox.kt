/*
 * Concrete multiselect box: it builds a plain MultiSelectEnhanced with no attributes and applies
 * the shared setup from prepareImplicitInstance. Binding comes unchanged from
 * MultiselectFieldBoxBase.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet

import com.talrivo.mobile.Elements.Forms.MultiSelectEnhanced

/**
 * Box which creates MultiSelectEnhanced views instances.
 */
class MultiselectFieldBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MultiselectFieldBoxBase<MultiSelectEnhanced>(context, attrs, defStyleAttr) {
    override fun createImplicitValueViewInstance(): MultiSelectEnhanced {
        return MultiSelectEnhanced(context, null).apply {
            prepareImplicitInstance(this)
        }
    }
}
