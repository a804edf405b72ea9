/*
 * A NumberPicker that hides its first child whenever a formatter is set, refuses clicks while
 * isEditable is false, and never performs long clicks.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.NumberPicker

class NumberPickerEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {
    var isEditable: Boolean = true

    override fun setFormatter(formatter: NumberPicker.Formatter?) {
        super.setFormatter(formatter)
        // Runs after every setFormatter call, so setting a new formatter hides that child again.
        getChildAt(0)?.visibility = View.INVISIBLE
    }

    override fun performClick(): Boolean {
        // Returning false reports the click as not handled and skips the listener.
        if (!isEditable) return false
        return super.performClick()
    }

    override fun performLongClick(): Boolean {
        return false
    }
}
