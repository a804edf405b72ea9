/*
 * Forwards a raw weekday value unchanged to the setter lambda, adapting it to an (Int) -> Unit
 * object.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

internal class WeeklyDaySetter(private val setDayFromRaw: (input: Int) -> Unit) : (Int) -> Unit {
    override fun invoke(rawValue: Int) {
        setDayFromRaw(rawValue)
    }
}
