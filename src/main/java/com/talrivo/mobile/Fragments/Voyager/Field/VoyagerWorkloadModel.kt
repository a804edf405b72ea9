/*
 * Holds the data for one workload card: indicators for overall meetings and hours, plus a list of
 * named segments, each with its own meetings, hours and workload indicators.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard

class VoyagerWorkloadModel(
    card: VoyagerCard<*>,
    val numberOfMeetings: VoyagerIndicator,
    val numberOfHours: VoyagerIndicator,
    val segments: List<Segment>
) : VoyagerCardModel(card) {
    class Segment(
        val name: String,
        val numberOfMeetings: VoyagerIndicator,
        val numberOfHours: VoyagerIndicator,
        val workload: VoyagerIndicator
    )
}
