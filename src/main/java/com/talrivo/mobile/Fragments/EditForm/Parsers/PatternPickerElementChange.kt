/*
 * Handles a pattern picker change in order: fillOnChange first stores the picked values, then the
 * parser refreshes the field whose global id is the radio id's name, so the refresh sees the new
 * data.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

internal class PatternPickerElementChange(
    private val fillOnChange: (IntArray) -> Unit,
    private val parser: RecurrenceFormParser,
    private val radioId: PatternRadioId
) : (IntArray) -> Unit {
    override fun invoke(input: IntArray) {
        fillOnChange(input)
        parser.refreshField(radioId.name)
    }
}
