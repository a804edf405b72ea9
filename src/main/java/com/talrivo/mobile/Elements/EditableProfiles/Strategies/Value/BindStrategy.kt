/*
 * Untyped binding contract: put a value, with an optional filter function, into a view.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value

import android.view.View

interface BindStrategy {
    fun bind(view: View, data: Any?, filtered: ((String) -> Any?)?)
}
