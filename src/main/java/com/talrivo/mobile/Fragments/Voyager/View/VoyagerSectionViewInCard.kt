/*
 * Supplies a VoyagerSectionView as the inner view of the card-middle background wrapper through
 * createSubview.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context

class VoyagerSectionViewInCard(context: Context) :
    CardMiddleBackgroundWrapperView<VoyagerSectionView>(context) {
    override fun createSubview(): VoyagerSectionView = VoyagerSectionView(context)
}
