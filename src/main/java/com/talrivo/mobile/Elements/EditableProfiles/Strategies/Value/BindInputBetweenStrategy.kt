/*
 * Range binding for two text inputs, each side bound through BindInputStrategy.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value

import android.widget.EditText

class BindInputBetweenStrategy : BindBetweenStrategy<EditText, CharSequence?>() {
    override val bindStrategy = BindInputStrategy()
}
