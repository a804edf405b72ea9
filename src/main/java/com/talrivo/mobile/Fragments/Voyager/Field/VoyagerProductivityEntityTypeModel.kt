/*
 * Holds each segment of a productivity card: its count, optional productivity and velocity
 * progress with a status, and its difference items.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard
import kotlin.math.roundToInt

class VoyagerProductivityEntityTypeModel(
    card: VoyagerCard<*>,
    val segments: List<Segment>
) : VoyagerCardModel(card) {

    class Segment(
        val title: String,
        val count: Int,
        val productivity: Progress?,
        val velocity: Progress?,
        val items: List<VoyagerProductivityAndVelocityDifferenceModel.DifferenceItem>
    )

    class Progress(
        percentage: Double?,
        val status: VoyagerQuickStatus
    ) {
        /**
         * Rounds half up, so 42.5 becomes 43; a null percentage stays null.
         */
        val percentage = percentage?.roundToInt()
    }
}
