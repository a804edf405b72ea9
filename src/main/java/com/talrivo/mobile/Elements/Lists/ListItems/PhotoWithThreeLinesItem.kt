/*
 * A list row that inflates a layout holding three text lines and an avatar photo into itself. It
 * exposes those views as public nullable properties for callers to fill.
 */
package com.talrivo.mobile.Elements.Lists.ListItems

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.R

open class PhotoWithThreeLinesItem : LinearLayout {

    /**
     * These stay null until initialize runs, and they are also null if the layout lacks the
     * matching id.
     */
    var firstLineText: TextView? = null
    var secondLineText: TextView? = null
    var thirdLineText: TextView? = null

    var entityPhoto: AvatarPhoto? = null


    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
    }

    /**
     * Each call inflates another copy of the layout into this view, so the constructors call it
     * exactly once.
     */
    fun initialize() {
        inflate(context, R.layout.view_holder_photo_with_three_lines_layout, this)

        firstLineText = findViewById(R.id.firstLineText)
        secondLineText = findViewById(R.id.secondLineText)
        thirdLineText = findViewById(R.id.thirdLineText)
        entityPhoto = findViewById(R.id.entityPhoto)
    }

}
