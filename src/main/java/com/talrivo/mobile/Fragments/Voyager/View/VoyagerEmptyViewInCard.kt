/*
 * Supplies a VoyagerEmptyView as the content that CardMiddleBackgroundWrapperView builds through
 * createSubview.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context

class VoyagerEmptyViewInCard(context: Context) : CardMiddleBackgroundWrapperView<VoyagerEmptyView>(context) {

    override fun createSubview(): VoyagerEmptyView = VoyagerEmptyView(context)
}
