/*
 * Builds the user-facing text for how a recurrence ends, with one branch per ending condition:
 * never, after a count, or on a date. The file also declares private field id constants for the
 * recurrence form.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import android.content.Context
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrenceEndingCondition
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.JavaRecurrenceData
import java.text.SimpleDateFormat
import java.util.TimeZone

private const val PATTERN = "PATTERN"

private const val START_ON = "recurrence_START_ON"

private const val END = "recurrence_END"

private const val REMOVE = "recurrence_REMOVE"

private const val OPPTY_LOST_STATUS = "OPPTY_LOST_STATUS"

private const val OPPTY_WON_STATUS = "OPPTY_WON_STATUS"

private const val OPPTY_STEP = "OPPTY_STEP"

private const val WEEKLY_DAY_OF_WEEK = "WEEKLY_DAY_OF_WEEK"

internal fun JavaRecurrenceData.getFormattedEndCondition(context: Context): String =
    when (endingCondition) {
        RecurrenceEndingCondition.Forever ->
            GetLang.strById(R.string.lng_recurrence_ends_never)

        // The count both selects the plural form and fills its placeholder, so 3 yields the
        // resource's plural text for 3.
        RecurrenceEndingCondition.Count ->
            context.resources.getQuantityString(
                R.plurals.lng_recurrence_ends_after,
                occurenceCount,
                occurenceCount
            )

        RecurrenceEndingCondition.Date -> {
            // A date ending requires an end date; a null one throws IllegalStateException.
            check(endDate != null)
            // Uses medium date style in the default locale, formatted in UTC so the shown day does
            // not shift with the device time zone.
            val usedFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(endDate)

            GetLang.strById(R.string.lng_recurrence_on, usedFormat)
        }
    }
