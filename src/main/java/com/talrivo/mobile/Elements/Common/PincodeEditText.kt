/*
 * Edit text for up to four digits whose soft keyboard cannot be dismissed from the field itself.
 * Each edit passes the four-character length filter first, then the digits-only filter.
 */
package com.talrivo.mobile.Elements.Common

import android.content.Context
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.Spanned
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText

class PincodeEditText(context: Context, attrs: AttributeSet) : EditText(context, attrs) {
    init {
        imeOptions = EditorInfo.IME_ACTION_NONE
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        filters = arrayOf(LengthFilter(4), NumberInputFilter())
    }

    /** Do not allow to close keyboard  */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming every key before the input method sees it, including back, keeps the keyboard
        // open.
        return true
    }

    /** Do not allow to close keyboard  */
    override fun onEditorAction(actionCode: Int) {}

    inner class NumberInputFilter : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            for (i in 0 until source.length) {
                val c = source[i]
                // One non-digit anywhere rejects the whole inserted chunk, so pasting "12a4" adds
                // nothing.
                if (!Character.isDigit(c)) return ""
            }
            return null
        }

    }
}
