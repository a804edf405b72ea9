/*
 * Button element that draws itself from the remove-button layout and inherits all behaviour from
 * ButtonElement.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import com.talrivo.mobile.R

class FormDeleteButton(context: Context, attrs: AttributeSet?) : ButtonElement(context, attrs) {

    override fun getViewResources(): IntArray = intArrayOf(R.layout.element_remove_button)
}
