/*
 * Exposes a lambda that returns the selected weekday as a raw int as a () -> Int object, by plain
 * delegation.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

internal class WeeklyDayRawGetter(private val dayEnumToRaw: () -> Int) : () -> Int {
    override fun invoke(): Int = dayEnumToRaw()
}
