/*
 * Switch element that hides the dark divider with GONE, so it takes no space, once the base views
 * are set up.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrivo.mobile.R

class FormSwitchWithoutDivider(context: Context, attrs: AttributeSet?) : FormSwitch(context, attrs) {

    override fun initializeElements() {
        super.initializeElements()

        val divider = findViewById<View>(R.id.dark_divider)
        divider.visibility = View.GONE
    }
}
