/*
 * Turns a raw month number from a picker column into a localized label, first mapping it through
 * the parser's month enum and then taking that enum's description.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import com.talrivo.mobile.Utils.getDescription

internal class DateMonthPickerColumnLabel(private val parser: RecurrenceFormParser) : (Int) -> String {
    override fun invoke(input: Int): String =
        parser.rawMonthToEnum(input).getDescription(parser.context)
}
