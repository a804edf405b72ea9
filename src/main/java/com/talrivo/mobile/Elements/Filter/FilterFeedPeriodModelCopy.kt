/*
 * Holds a period filter (a PeriodType plus optional start and end dates) in Serializable form and
 * converts it to and from ProfilePeriodValue. fromValue copies each date into a DateNoTimeCopy by
 * year, month and day, and toProfilePeriodValue builds new DateNoTime objects from them. A null
 * bound stays null in both directions.
 */
package com.talrivo.mobile.Elements.Filter

import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.libpipeliner.util.date.PeriodType

import java.io.Serializable

class FilterFeedPeriodModelCopy(
        var type: PeriodType,
        var periodFrom: DateNoTimeCopy?,
        var periodTo: DateNoTimeCopy?
) : Serializable {
    class DateNoTimeCopy(
            var year: Int,
            var month: Int,
            var day: Int
    ) : Serializable {
        fun toDateNoTime(): DateNoTime = DateNoTime(year, month, day)

        companion object {
            // A null date gives null, so a missing bound stays missing rather than becoming a
            // default date.
            fun fromDateNoTime(value: DateNoTime?): DateNoTimeCopy? = value?.run {
                DateNoTimeCopy(year, month, day)
            }
        }
    }

    /**
     * Each call builds new DateNoTime instances, so the returned value shares no date objects with
     * this copy.
     */
    fun toProfilePeriodValue(): ProfilePeriodValue =
            ProfilePeriodValue(type, periodFrom?.toDateNoTime(), periodTo?.toDateNoTime())

    companion object {
        fun fromValue(value: ProfilePeriodValue): FilterFeedPeriodModelCopy =
                FilterFeedPeriodModelCopy(
                        value.type,
                        DateNoTimeCopy.fromDateNoTime(value.periodFrom),
                        DateNoTimeCopy.fromDateNoTime(value.periodTo)
                )
    }
}
