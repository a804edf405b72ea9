/*
 * Multi-select element that adds an optional hook for getting profile value ids.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.FieldStrategy

open class MultiSelectClickableEnhanced(
        context: Context, attrs: AttributeSet?,
) : MultiSelectEnhanced(context, attrs) {

    /**
     * Null until a caller assigns it.
     */
    var getValueIdentificators: (() -> FieldStrategy.ProfileValueIds)? = null
}
