/*
 * Group element built from the info-group layout, whose label may wrap onto as many as five lines
 * once the base setup has run.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import com.talrivo.mobile.R

class FormGroupInfo(context: Context, attrs: AttributeSet?) : FormGroup(context, attrs) {
    override fun getViewResources(): IntArray = intArrayOf(R.layout.element_group_info)

    override fun initializeElements() {
        super.initializeElements()
        groupLabel.setMaxLines(5)
    }
}
