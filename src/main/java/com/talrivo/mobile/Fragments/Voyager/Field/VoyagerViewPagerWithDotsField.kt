/*
 * Binds a pager with page dots to the given pager adapter and restores the page last selected, so
 * rebinding the view keeps the user's position.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.mobile.Fragments.Voyager.View.ViewPagerWithDotsInCard
import com.talrivo.mobile.Fragments.Voyager.VoyagerViewPagerAdapter

class VoyagerViewPagerWithDotsField(
    adapter: FieldAdapterProtocol,
    private val pagerAdapter: VoyagerViewPagerAdapter<*>
) : SimpleField<ViewPagerWithDotsInCard>(adapter, ViewPagerWithDotsInCard::class.java) {

    /**
     * Starts at the first page and is updated on every page selection.
     */
    private var page: Int = 0

    override fun configureSimpleView(view: ViewPagerWithDotsInCard) {
        view.subview.viewPager.adapter = pagerAdapter
        view.subview.viewPager.currentItem = page

        view.subview.onPageSelected = {
            page = it
        }
    }
}
