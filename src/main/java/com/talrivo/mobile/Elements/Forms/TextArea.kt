/*
 * Turns the enhanced input into a multi-line text area with auto-linked content and a minimum
 * height taken from the standard input height.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.widget.LinearLayout
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput
import com.talrivo.mobile.R

/**
 * Linkify.ALL makes every link type that Linkify detects clickable.
 */
private const val autoLinkDefaultMask = Linkify.ALL

open class TextArea : EnhancedInput {
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun initializeElements() {
        super.initializeElements()

        val inputStandardHeight = context.resources.getDimensionPixelSize(R.dimen.enhanced_input_standard_height)
        // One params object serves both layouts: full width, with a height that wraps the content,
        // so the area grows with its text above the minimum.
        val mainLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        outerInputLayout.apply {
            layoutParams = mainLayoutParams
            minimumHeight = inputStandardHeight
        }

        innerInputLayout.apply {
            layoutParams = mainLayoutParams
            minimumHeight = inputStandardHeight
        }

        findViewById<LinearLayout>(R.id.info_area).apply {
            minimumHeight = inputStandardHeight
        }

        editTextInput.apply {
            autoLinkMask = autoLinkDefaultMask
            setSingleLine(false)
            isFocusable = true
        }
    }
}
