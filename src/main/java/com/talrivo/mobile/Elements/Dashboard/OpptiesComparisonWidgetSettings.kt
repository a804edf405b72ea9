/*
 * Reuses the top-opportunities settings panel, but hides the number-of-oppties row and ignores any
 * count passed to bindToggleButtons.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.view.isGone

import com.talrivo.mobile.R

class OpptiesComparisonWidgetSettings : TopOpportunitiesWidgetSettings {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onViewInit() {
        super.onViewInit()

        findViewById<LinearLayout>(R.id.numberOfOpptiesContainer)?.isGone = true
    }

    /**
     * Left empty so the inherited toggle buttons, which sit in the hidden row, are never bound to
     * a count.
     */
    override fun bindToggleButtons(numberOfOpptiesSelected: Int) {
        //nothing
    }
}
