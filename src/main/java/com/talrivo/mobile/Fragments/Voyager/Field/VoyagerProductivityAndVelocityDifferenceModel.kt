/*
 * Holds the data for the difference card. It keeps the card, a list of titled differences and a
 * list of progress items. Difference turns an indicator's raw doubles into whole numbers for
 * display.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard

import kotlin.math.abs
import kotlin.math.roundToInt

class VoyagerProductivityAndVelocityDifferenceModel(
    card: VoyagerCard<*>,
    val differenceItems: List<DifferenceItem>,
    val progressItems: List<VoyagerAmountAnalysisModel.Item>,
) : VoyagerCardModel(card) {

    class DifferenceItem(val titleRes: Int, val diff: Difference) {
        companion object {
            fun fromIndicator(titleRes: Int, indicator: VoyagerIndicator) =
                DifferenceItem(titleRes, Difference.fromIndicator(indicator))
        }
    }

    class Difference(
        value: Double,
        difference: Double,
        val status: VoyagerQuickStatus,
    ) {
        /**
         * Rounded to the nearest integer, so 12.4 gives 12 and 12.6 gives 13.
         */
        val value: Int = value.roundToInt()
        /**
         * The sign is dropped before rounding, so both -3.6 and 3.6 give 4.
         */
        val difference: Int = abs(difference).roundToInt()

        companion object {
            // Takes the indicator's current value, its difference and its differenceStatus.
            fun fromIndicator(indicator: VoyagerIndicator) = Difference(
                value = indicator.current,
                difference = indicator.difference,
                status = indicator.differenceStatus,
            )
        }
    }
}
