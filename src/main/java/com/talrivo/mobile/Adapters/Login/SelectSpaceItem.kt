/*
 * List row view for one space, built from its own layout and given a pressable rectangle
 * background.
 */
package com.talrivo.mobile.Adapters.Login

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.R

class SelectSpaceItem(context: Context, attrs: AttributeSet) : BaseElement(context, attrs) {

    override fun getViewResources(): IntArray = intArrayOf(R.layout.element_select_space_item)

    override fun initializeElements() {
        super.initializeElements()
        setBackgroundColor(Color.WHITE)
        // Assigning this drawable replaces the white color set just before.
        background = ContextCompat.getDrawable(context, R.drawable.button_selector_rectangle)
    }

}
