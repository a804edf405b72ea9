/*
 * Supplies a ViewPagerWithDotsView as the subview that CardMiddleBackgroundWrapperView wraps.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context

class ViewPagerWithDotsInCard(context: Context) : CardMiddleBackgroundWrapperView<ViewPagerWithDotsView>(context) {
    override fun createSubview(): ViewPagerWithDotsView {
        return ViewPagerWithDotsView(context)
    }
}
