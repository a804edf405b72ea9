/*
 * Wraps a VoyagerProgressView in the card middle-background wrapper.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context

class VoyagerProgressViewInCard(
    context: Context
) : CardMiddleBackgroundWrapperView<VoyagerProgressView>(context) {
    override fun createSubview() = VoyagerProgressView(context)
}
