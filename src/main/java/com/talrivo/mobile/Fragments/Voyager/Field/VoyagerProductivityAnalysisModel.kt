/*
 * Card model for a paged productivity analysis. Each page has a title, an insight and rows of
 * items, and bottomItems reuses the item type of VoyagerAmountAnalysisModel.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard

class VoyagerProductivityAnalysisModel(
        card: VoyagerCard<*>,
        val pages: List<Page>,
        val bottomItems: List<VoyagerAmountAnalysisModel.Item>
) : VoyagerCardModel(card) {
    class Page(val titleStringResId: Int, val insightStringResId: Int, val items: List<Item>) {
        /**
         * title is an Int, as titleStringResId is on Page.
         */
        class Item(val iconRes: Int, val title: Int, val value: Int, val difference: Int, val status: VoyagerQuickStatus)
    }
}
