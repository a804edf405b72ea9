/*
 * Holds the tasks and appointments pages behind the productivity difference card, each with
 * created and closed differences and a productivity percentage rounded to a whole number.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard
import kotlin.math.roundToInt

class VoyagerProductivityDifferenceCardModel(card: VoyagerCard<*>, val tasks: Page, val appointments: Page) : VoyagerCardModel(card) {

    // Page 0 is the tasks segment
    fun getDataForPage(page: Int) = if (page == 0) { tasks }
        else { appointments }

    class Productivity(percentage: Double?, val status: VoyagerQuickStatus) {
        /**
         * Rounded to the nearest Int, so 66.5 becomes 67 and null stays null; a NaN makes
         * roundToInt throw.
         */
        val percentage = percentage?.roundToInt()
    }

    class Page(val created: VoyagerProductivityAndVelocityDifferenceModel.Difference,
               val closed: VoyagerProductivityAndVelocityDifferenceModel.Difference,
               val productivity: Productivity)
}
