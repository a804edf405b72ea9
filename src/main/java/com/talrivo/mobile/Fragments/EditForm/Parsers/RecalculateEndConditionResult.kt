/*
 * Holds a recomputed end date and occurrence count; toString prints the label Result instead of
 * the class name.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import java.util.Date

data class RecalculateEndConditionResult(
    val endDate: Date,
    val occurrenceCount: Int
) {
    override fun toString(): String = "Result(endDate=$endDate, occurrenceCount=$occurrenceCount)"
}
