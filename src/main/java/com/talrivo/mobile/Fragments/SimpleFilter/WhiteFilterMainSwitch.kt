/*
 * Gives the filter main switch a white background by setting it after the inherited element setup
 * has run.
 */
package com.talrivo.mobile.Fragments.SimpleFilter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

class WhiteFilterMainSwitch(context: Context, attrs: AttributeSet?) : FilterMainSwitch(context, attrs) {
    override fun initializeElements() {
        super.initializeElements()
        setBackgroundColor(Color.WHITE)
    }
}
