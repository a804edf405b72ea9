/*
 * Supplies a VoyagerTwoEfficiencyView as the inner view of the card-middle background wrapper
 * through createSubview.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context

class VoyagerTwoEfficiencyViewInCard(context: Context) :
    CardMiddleBackgroundWrapperView<VoyagerTwoEfficiencyView>(context) {


    override fun createSubview(): VoyagerTwoEfficiencyView = VoyagerTwoEfficiencyView(context)
}
