/*
 * Runs the check callback first, then has the parser recompute the weekday field's visibility, so
 * that recomputation sees the newly checked pattern.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

internal class PatternRadioElementCheck(
    private val setChecked: () -> Unit,
    private val parser: RecurrenceFormParser
) : () -> Unit {
    override fun invoke() {
        setChecked()
        parser.refreshWeekDayFieldVisibility()
    }
}
