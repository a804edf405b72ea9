/*
 * Defines a contract for binding a flip card's front view F and back view B, loading its data and
 * finishing a back press through a completion callback.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import android.view.View

import com.talrivo.mobile.UI.Dashboard.FlipCardViewBuilder
import com.talrivo.mobile.UI.Dashboard.FlipCardViewData

interface FlipCardBindStrategy<F : View, B : View> {
    var flipCardViewBuilder: FlipCardViewBuilder?

    val cardData: FlipCardViewData
    fun bindFrontView(view: F)
    fun bindBackView(view: B)
    /**
     * Both minimum-height checks return false unless an implementation overrides them.
     */
    fun canRemoveFrontCardMinimumHeight(): Boolean {
        return false
    }

    fun canRemoveBackCardMinimumHeight(): Boolean {
        return false
    }

    fun loadData()

    fun onBackPressed(
        settingsView: B,
        completion: () -> Unit
    )
}
