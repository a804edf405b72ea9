/*
 * Text field box whose created EditText accepts number input; all binding is inherited.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText

class IntegerInputFieldBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : InputFieldBox(context, attrs, defStyleAttr) {
    override fun createImplicitValueViewInstance(): EditText {
        return super.createImplicitValueViewInstance().apply {
            // This sets the plain number class with no sign or decimal flags, so only digits are
            // accepted.
            inputType = InputType.TYPE_CLASS_NUMBER
        }
    }
}
