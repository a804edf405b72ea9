/*
 * Supplies a fresh VoyagerWheelInfoView as the subview for CardMiddleBackgroundWrapperView.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context

class VoyagerWheelInfoViewInCard(context: Context) : CardMiddleBackgroundWrapperView<VoyagerWheelInfoView>(context) {
    override fun createSubview(): VoyagerWheelInfoView {
        return VoyagerWheelInfoView(context)
    }
}
