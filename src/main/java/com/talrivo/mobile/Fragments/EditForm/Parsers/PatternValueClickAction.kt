/*
 * Handles a click on a pattern value in a fixed order: the press callback runs, the radio button
 * values refresh, the picker for this radio id opens, and the dividers refresh last.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

internal class PatternValueClickAction(
    private val onPressed: () -> Unit,
    private val parser: RecurrenceFormParser,
    private val radioId: PatternRadioId
) : () -> Unit {
    override fun invoke() {
        onPressed()
        parser.refreshRadioButtonValues()
        parser.showPatternPicker(radioId)
        parser.refreshDividers()
    }
}
