/*
 * Lets card code ask the hosting fragment to show a calendar for a day.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.libpipeliner.util.date.DateNoTime

interface VoyagerFragmentInterface {
    fun showCalendarWithDay(day: DateNoTime)
}
