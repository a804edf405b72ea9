/*
 * Writes text into an EditText; unlike the other binders, it passes null through, which clears the
 * field.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value

import android.widget.EditText

open class BindInputStrategy : BindValueStrategy<EditText, CharSequence?>() {
    override fun bindView(view: EditText, data: CharSequence?, filtered: ((String) -> CharSequence?)?) {
        view.setText(data)
    }
}
