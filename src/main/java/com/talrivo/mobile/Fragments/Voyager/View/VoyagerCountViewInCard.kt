/*
 * Supplies a VoyagerCountView as the content that CardMiddleBackgroundWrapperView builds through
 * createSubview.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context

class VoyagerCountViewInCard(context: Context) : CardMiddleBackgroundWrapperView<VoyagerCountView>(context) {

    override fun createSubview(): VoyagerCountView = VoyagerCountView(context)
}
