/*
 * Supplies a VoyagerInfoView as the content that CardMiddleBackgroundWrapperView builds through
 * createSubview.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context

class VoyagerInfoViewInCard(context: Context) : CardMiddleBackgroundWrapperView<VoyagerInfoView>(context) {

    override fun createSubview(): VoyagerInfoView = VoyagerInfoView(context)
}
