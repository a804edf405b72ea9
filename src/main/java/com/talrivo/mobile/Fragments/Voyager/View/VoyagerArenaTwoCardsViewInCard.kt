/*
 * Wraps a VoyagerArenaTwoCardsView in the card's middle background by supplying it as the subview
 * to create.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context

class VoyagerArenaTwoCardsViewInCard(context: Context) : CardMiddleBackgroundWrapperView<VoyagerArenaTwoCardsView>(context) {
    override fun createSubview(): VoyagerArenaTwoCardsView {
        return VoyagerArenaTwoCardsView(context)
    }
}
