/*
 * Holds the rows of an amount-analysis card, each pairing a title string resource, an optional
 * formatted value, a whole-number percentage and a quick status.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard
import com.talrivo.mobile.Fragments.Voyager.View.FormattedValue
import kotlin.math.roundToInt

class VoyagerAmountAnalysisModel(card: VoyagerCard<*>, val items: List<Item>): VoyagerCardModel(card) {
    class Item(val title: Int, val value: FormattedValue?, percentage: Double?, val status: VoyagerQuickStatus) {
        /**
         * Rounds half up, so 12.5 becomes 13 and -12.5 becomes -12; a null percentage stays null,
         * and NaN throws IllegalArgumentException.
         */
        val percentage = percentage?.roundToInt()
    }
}
