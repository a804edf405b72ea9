/*
 * Supplies a highlighted pattern value: it calls the string getter again on each invocation and
 * styles that text using the parser's context.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import android.text.SpannableString
import com.talrivo.mobile.Utils.getHighlighted

internal class PatternValueHighlightGetter(
    private val get: () -> String,
    private val parser: RecurrenceFormParser
) : () -> SpannableString {
    override fun invoke(): SpannableString = get().getHighlighted(parser.context)
}
