/*
 * Applies a lost-status toggle to the recurrence data only when canChange allows it; otherwise
 * recurAfterLost stays unchanged and the field is refreshed from the current state instead.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

internal class LostStatusFill(
    private val canChange: (Boolean) -> Boolean,
    private val parser: RecurrenceFormParser
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        if (canChange(newValue)) {
            parser.data.recurAfterLost = newValue
        } else {
            parser.refreshField("OPPTY_LOST_STATUS")
        }
    }
}
