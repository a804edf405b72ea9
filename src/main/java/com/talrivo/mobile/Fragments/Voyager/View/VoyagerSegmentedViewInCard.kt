/*
 * Supplies a VoyagerSegmentedView as the inner view of the card-middle background wrapper through
 * createSubview.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context

class VoyagerSegmentedViewInCard(context: Context) :
    CardMiddleBackgroundWrapperView<VoyagerSegmentedView>(context) {
    override fun createSubview(): VoyagerSegmentedView = VoyagerSegmentedView(context)
}
