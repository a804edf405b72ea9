/*
 * Adds a lookup on top of the multiselect binding, so each clickable multiselect view can ask the
 * strategy for its profile value ids by its tag.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet

import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.FieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.Elements.Forms.MultiSelectClickableEnhanced

/**
 * Base box for MultiSelectClickableEnhanced views.
 */
abstract class MultiselectClickableFieldBox<T: MultiSelectClickableEnhanced> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MultiselectFieldBoxBase<T>(context, attrs, defStyleAttr) {
    override fun bindView(view: T, data: Any?, bindValueStrategy: BindStrategy?, filtered: ((String) -> Any?)?): T {
        // Assigned before super.bindView, so the view already has it during the base binding. The
        // lambda reads strategy when it is called, and the cast throws if that yields null or
        // another type.
        view.getValueIdentificators = {
            strategy.getValueIdentificators?.invoke(view.tag.toString()) as FieldStrategy.ProfileValueIds
        }
        return super.bindView(view, data, bindValueStrategy, filtered)
    }
}
