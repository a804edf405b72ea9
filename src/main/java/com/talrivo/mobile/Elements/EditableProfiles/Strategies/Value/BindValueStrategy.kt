/*
 * Base for typed binders: bind casts its untyped arguments and forwards them to bindView.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value

import android.view.View

abstract class BindValueStrategy<in VIEW: View, DATA> : BindStrategy {
    override fun bind(view: View, data: Any?, filtered: ((String) -> Any?)?) {
        // The casts are unchecked because of type erasure, so a mismatched view or value fails
        // inside bindView, not here.
        bindView(view as VIEW, data as DATA, filtered as ((String) -> DATA?)?)
    }

    abstract fun bindView(view: VIEW, data: DATA?, filtered: ((String) -> DATA?)?)
}
