/*
 * Radio-button choices for recurrence patterns, each tied to one pattern. Several choices share a
 * pattern, for example three for Monthly, so a pattern alone cannot identify the choice.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrencePatternEnum

enum class PatternRadioId(val pattern: RecurrencePatternEnum) {
    DailyEvery(RecurrencePatternEnum.Daily),
    DailyAfterClosed(RecurrencePatternEnum.Daily),

    WeeklyEvery(RecurrencePatternEnum.Weekly),
    WeeklyAfterClosed(RecurrencePatternEnum.Weekly),

    MonthlyRelative(RecurrencePatternEnum.Monthly),
    MonthlyAbsolute(RecurrencePatternEnum.Monthly),
    MonthlyAfterClosed(RecurrencePatternEnum.Monthly),

    YearlyRelative(RecurrencePatternEnum.Yearly),
    YearlyAbsolute(RecurrencePatternEnum.Yearly),
    YearlyAfterClosed(RecurrencePatternEnum.Yearly);

    /**
     * Derived from the constant name, for example WeeklyEvery gives "WeeklyEvery_PICKER".
     */
    val pickerName: String get() = "${name}_PICKER"
}
