/*
 * Wraps a VoyagerComparisonProgressView in the card's middle background by supplying it as the
 * subview to create.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context

class VoyagerComparisonProgressViewInCard(context: Context) : CardMiddleBackgroundWrapperView<VoyagerComparisonProgressView>(context) {
    override fun createSubview(): VoyagerComparisonProgressView {
        return VoyagerComparisonProgressView(context)
    }

}
