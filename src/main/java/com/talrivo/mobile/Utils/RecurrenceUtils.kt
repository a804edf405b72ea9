/*
 * Builds readable recurrence sentences for opportunities and tasks and routes recurrence
 * operations to the matching entity type. RecurrenceUtils dispatches each call on Opportunity or
 * Task, and any other entity ends in ENTITY_ERROR. getFormattedRecurrence assembles a sentence
 * from three parts. getSummary1 gives the entity and interval, getSummary2 the days or
 * regeneration detail, and getSummary3 the ending condition, all resolved through strById or
 * Android resources. toJavaRecurrence flattens a RecurrenceData into a JavaRecurrenceData and
 * converts its dates in UTC.
 */
package com.talrivo.mobile.Utils

import android.content.Context
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.services.domain.recurrence.data.OpportunityRecurrenceData
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrenceData
import com.talrivo.libpipeliner.services.domain.recurrence.data.TaskRecurrenceData
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import android.util.Log
import com.talrivo.libpipeliner.constants.DateDayOfWeekEnum
import com.talrivo.libpipeliner.constants.DateDayOfWeekEnum.Friday
import com.talrivo.libpipeliner.constants.DateDayOfWeekEnum.Monday
import com.talrivo.libpipeliner.constants.DateDayOfWeekEnum.Saturday
import com.talrivo.libpipeliner.constants.DateDayOfWeekEnum.Sunday
import com.talrivo.libpipeliner.constants.DateDayOfWeekEnum.Thursday
import com.talrivo.libpipeliner.constants.DateDayOfWeekEnum.Tuesday
import com.talrivo.libpipeliner.constants.DateDayOfWeekEnum.Wednesday
import com.talrivo.libpipeliner.constants.DateMonthEnum
import com.talrivo.libpipeliner.constants.DateMonthEnum.Month11
import com.talrivo.libpipeliner.constants.DateMonthEnum.Month2
import com.talrivo.libpipeliner.constants.DateMonthEnum.Month4
import com.talrivo.libpipeliner.constants.DateMonthEnum.Month6
import com.talrivo.libpipeliner.constants.DateMonthEnum.Month9
import com.talrivo.libpipeliner.constants.DateWeekEnum
import com.talrivo.libpipeliner.constants.DateWeekEnum.Week1
import com.talrivo.libpipeliner.constants.DateWeekEnum.Week2
import com.talrivo.libpipeliner.constants.DateWeekEnum.Week3
import com.talrivo.libpipeliner.constants.DateWeekEnum.Week4
import com.talrivo.libpipeliner.constants.DateWeekEnum.WeekLast
import com.talrivo.libpipeliner.services.domain.recurrence.data.DailyRecurrenceTypeEnum
import com.talrivo.libpipeliner.services.domain.recurrence.data.MonthlyRecurrenceTypeEnum
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrenceEndingCondition
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrencePatternEnum
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrencePatternEnum.Daily
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrencePatternEnum.Monthly
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrencePatternEnum.Weekly
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrencePatternEnum.Yearly
import com.talrivo.libpipeliner.services.domain.recurrence.data.WeeklyRecurrenceTypeEnum
import com.talrivo.libpipeliner.services.domain.recurrence.data.YearlyRecurrenceTypeEnum
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang.strById
import com.talrivo.mobile.Utils.localization.ERROR
import java.util.Locale

object RecurrenceUtils {

    /**
     * Returns null when the opportunity has no recurrence; otherwise the sentence comes from the
     * RecurrenceData extension further down.
     */
    fun getFormattedRecurrence(context: Context, entity: Opportunity): String? {
        if (entity.hasRecurrence()) {
            val recurrenceData = entity.recurrenceData
            return recurrenceData.getFormattedRecurrence(context)
        }
        return null
    }

    fun getFormattedRecurrence(context: Context, entity: Task): String? {
        if (entity.hasRecurrence()) {
            val recurrenceData = entity.recurrenceData
            return recurrenceData.getFormattedRecurrence(context)
        }
        return null
    }

    /**
     * Each dispatcher accepts only Opportunity or Task. Any other item reaches ENTITY_ERROR, which
     * is declared Nothing, so the result type is taken from the entity branches.
     */
    fun clearRecurrence(entity: DisplayableItem) = when (entity) {
        is Opportunity -> entity.clearRecurrence()
        is Task -> entity.clearRecurrence()
        else -> ENTITY_ERROR()
    }

    /**
     * The data must match the entity: task data passed with an Opportunity fails the cast with
     * ClassCastException.
     */
    fun setRecurrenceData(data: RecurrenceData, entity: DisplayableItem) = when (entity) {
        is Opportunity -> entity.setRecurrence(data as OpportunityRecurrenceData)
        is Task -> entity.setRecurrence(data as TaskRecurrenceData)
        else -> ENTITY_ERROR()
    }

    fun skipRecurrence(entity: DisplayableItem) = when (entity) {
        is Opportunity -> entity.skipRecurrence()
        is Task -> entity.skipRecurrence()
        else -> ENTITY_ERROR()
    }

    /**
     * Opportunities report on their closing date and tasks on their due date.
     */
    fun canEditDate(entity: DisplayableItem) = when (entity) {
        is Opportunity -> entity.canEditClosingDate()
        is Task -> entity.canEditDueDate()
        else -> ENTITY_ERROR()
    }

    fun canSkipRecurrence(entity: DisplayableItem) = when (entity) {
        is Opportunity -> entity.canSkipRecurrence()
        is Task -> entity.canSkipRecurrence()
        else -> ENTITY_ERROR()
    }

    /**
     * Takes any AbstractEntity but still succeeds only for Opportunity or Task.
     */
    fun getDefaultRecurrenceData(entity: AbstractEntity): RecurrenceData = when (entity) {
        is Opportunity -> entity.defaultRecurrenceData as RecurrenceData
        is Task -> entity.defaultRecurrenceData as RecurrenceData
        else -> ENTITY_ERROR()
    }

    /**
     * Null when the entity has no recurrence.
     */
    fun getRecurrenceData(entity: DisplayableItem) : RecurrenceData? = when(entity) {
        is Opportunity -> entity.recurrenceDataOpt()
        is Task -> entity.recurrenceDataOpt()
        else -> ENTITY_ERROR()
    }

    fun hasRecurrence(entity: DisplayableItem): Boolean {
        return when (entity) {
            is Opportunity -> entity.hasRecurrence()
            is Task -> entity.hasRecurrence()
            else -> ENTITY_ERROR()
        }
    }

    /**
     * Uses the default locale's medium date style with the zone fixed to UTC, so a Date at UTC
     * midnight prints as that calendar day in every device time zone.
     */
    fun formatDate(date: Date): String {
        val df = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM)
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(date)
    }
}

/**
 * Log tag used by getSummary3 when an end date is missing.
 */
private const val tag = "Recurrence"

fun DateMonthEnum.getDescription(context: Context): String {
    // Month values start at 1, so value 1 reads index 0 of the months array; a value beyond the
    // array length throws.
    return context.resources.getStringArray(R.array.months)[this.value - 1]
}

/**
 * Upper bound for a day-of-month choice in a month; e.g. Month4 gives 30 and Month1 gives 31.
 */
val DateMonthEnum.maxDays: Int
    get() = when (this) {
        Month2 -> 29 // February allows 29 days so that leap years are accepted
        Month4, Month6, Month9, Month11 -> 30
        else -> 31
    }

/**
 * Label for a pattern, with its first letter passed through ucfirst. Unlike getPeriodPart, Yearly
 * uses lng_recurrence_yearly here.
 */
fun RecurrencePatternEnum.getDescription(context: Context): String {
    val resourceId = when (this) {
        Daily -> R.string.lng_recurrence_daily
        Weekly -> R.string.lng_recurrence_weekly
        Monthly -> R.string.lng_recurrence_monthly
        Yearly -> R.string.lng_recurrence_yearly
    }

    return strById(resourceId).ucfirst()
}

/**
 * Collects weekday labels in Sunday-to-Saturday order, whatever order the flags were set in. The
 * list is empty when no day is set, and getSummary2 relies on its size to detect all seven days.
 */
private fun RecurrenceData.getFormattedDaysOfWeek(context: Context): List<String> {
    val daysOfWeek = mutableListOf<Int>()

    if (weeklyEverySunday)
        daysOfWeek.add(R.string.lng_weekday_sunday)

    if (weeklyEveryMonday)
        daysOfWeek.add(R.string.lng_weekday_monday)

    if (weeklyEveryTuesday)
        daysOfWeek.add(R.string.lng_weekday_tuesday)

    if (weeklyEveryWednesday)
        daysOfWeek.add(R.string.lng_weekday_wednesday)

    if (weeklyEveryThursday)
        daysOfWeek.add(R.string.lng_weekday_thursday)

    if (weeklyEveryFriday)
        daysOfWeek.add(R.string.lng_weekday_friday)

    if (weeklyEverySaturday)
        daysOfWeek.add(R.string.lng_weekday_saturday)

    return daysOfWeek.map(::strById)
}

/**
 * Bare interval word that getSummary1 uses when the count is 1.
 */
private fun RecurrencePatternEnum.getPeriodPart(context: Context): String = when (this) {
    Daily -> strById(R.string.lng_recurrence_daily)
    Weekly -> strById(R.string.lng_recurrence_weekly)
    Monthly -> strById(R.string.lng_recurrence_monthly)
    Yearly -> strById(R.string.lng_recurrence_annually)
}

/**
 * Passes count to strById as the format argument; e.g. Weekly with 3 formats lng_recurrence_weeks
 * with 3.
 */
private fun RecurrencePatternEnum.getPeriod(context: Context, count: Int): String {
    val resourceId = when (this) {
        Daily -> R.string.lng_recurrence_days
        Weekly -> R.string.lng_recurrence_weeks
        Monthly -> R.string.lng_recurrence_months
        Yearly -> R.string.lng_recurrence_days
    }

    return strById(resourceId, count)
}

/**
 * Ordinal word for a week of the month, as used in getSummary2's day-of-week phrases.
 */
fun DateWeekEnum.getDescription(context: Context): String {
    val resourceId = when (this) {
        Week1 -> R.string.lng_recurrence_first
        Week2 -> R.string.lng_recurrence_second
        Week3 -> R.string.lng_recurrence_third
        Week4 -> R.string.lng_recurrence_fourth
        WeekLast -> R.string.lng_recurrence_last
    }

    return strById(resourceId)
}

fun DateDayOfWeekEnum.getDescription(context: Context): String {
    val resourceId = when (this) {
        Monday -> R.string.lng_weekday_monday
        Tuesday -> R.string.lng_weekday_tuesday
        Wednesday -> R.string.lng_weekday_wednesday
        Thursday -> R.string.lng_weekday_thursday
        Friday -> R.string.lng_weekday_friday
        Saturday -> R.string.lng_weekday_saturday
        Sunday -> R.string.lng_weekday_sunday
    }

    return strById(resourceId)
}

/**
 * For opportunity data: both flags give WonOrLost, a single flag gives Lost or Won, and neither
 * gives null. Every other RecurrenceData, such as task data, gives Completed.
 */
private val RecurrenceData.regenerates: RecurrenceRegenerate?
    get() = when (this) {
        is OpportunityRecurrenceData -> when {
            this.recurAfterLost && this.recurAfterWon -> RecurrenceRegenerate.WonOrLost
            this.recurAfterLost -> RecurrenceRegenerate.Lost
            this.recurAfterWon -> RecurrenceRegenerate.Won
            else -> null
        }
        else -> RecurrenceRegenerate.Completed
    }

/**
 * First sentence part: either the every-N-period phrase for fixed schedules or the regenerate
 * phrase for After types, each formatted with the entity noun.
 */
private fun RecurrenceData.getSummary1(context: Context, entity: String): String {
    fun regenSummary() = strById(R.string.lng_recurrence_regenerate, entity)

    fun everySummary(count: Int): String {
        // Count 1 uses the bare period word; e.g. weekly every 1 formats lng_recurrence_every_1
        // with the weekly word.
        return if (count == 1) {
            strById(R.string.lng_recurrence_every_1, entity, pattern.getPeriodPart(context))
        } else {
            // check throws IllegalStateException for Yearly. Yearly never arrives here with a
            // count other than 1, because both of its Every types pass 1.
            val period = check(this.pattern != Yearly).let { this.pattern.getPeriod(context, count) }

            strById(R.string.lng_recurrence_every_x, entity, period)
        }
    }

    return when (pattern) {
        Daily -> when (dailyType) {
            DailyRecurrenceTypeEnum.Every -> everySummary(dailyEveryCount)
            DailyRecurrenceTypeEnum.After -> regenSummary()
        }
        Weekly -> when (weeklyType) {
            WeeklyRecurrenceTypeEnum.Every -> everySummary(weeklyEveryCount)
            WeeklyRecurrenceTypeEnum.After -> regenSummary()
        }
        Monthly -> when (monthlyType) {
            MonthlyRecurrenceTypeEnum.After -> regenSummary()
            // Monthly intervals come from the month-count fields of each type, not from the day
            // fields that getSummary2 uses.
            MonthlyRecurrenceTypeEnum.EveryAbsolute -> everySummary(monthlyEveryAbsoluteMonth)
            MonthlyRecurrenceTypeEnum.EveryRelative -> everySummary(monthlyEveryRelativeMonth)
        }
        Yearly -> when (yearlyType) {
            YearlyRecurrenceTypeEnum.After -> regenSummary()
            YearlyRecurrenceTypeEnum.EveryAbsolute -> everySummary(1)
            YearlyRecurrenceTypeEnum.EveryRelative -> everySummary(1)
        }
    }
}

/**
 * Second sentence part: schedule detail, or null when the first part already says everything.
 */
private fun RecurrenceData.getSummary2(context: Context, entity: String): String? {
    // param is the plural quantity and also the first format argument, followed by the entity noun
    // and the trigger label. No trigger reads as Completed; e.g. opportunity data with neither
    // flag set still says Completed.
    fun regenSummary(forQuantity: Int, param: Int) = regenerates.let {
        it ?: RecurrenceRegenerate.Completed // default null to Completed for this case.
    }.let {
        context.resources.getQuantityString(forQuantity, param, param, entity, it.getDescription(context))
    }

    fun everyWithinMonthSummary(week: DateWeekEnum, day: DateDayOfWeekEnum): String {
        val weekParam = week.getDescription(context)
        val dayParam = day.getDescription(context)
        // Lazy, so the yearly month is resolved only on the yearly branch.
        val monthParam by lazy { this.yearlyEveryAbsoluteMonth.getDescription(context) }

        // Monthly formats week and day; any other pattern also adds yearlyEveryAbsoluteMonth.
        return if (this.pattern == Monthly) {
            strById(R.string.lng_recurrence_monthly_day_of_week, weekParam, dayParam)
        } else {
            strById(R.string.lng_recurrence_yearly_day_of_week, weekParam, dayParam, monthParam)
        }
    }

    return when (pattern) {
        Daily -> when (dailyType) {
            DailyRecurrenceTypeEnum.After -> regenSummary(R.plurals.lng_recurrence_daily_regenerate, dailyAfterCount)
            DailyRecurrenceTypeEnum.Every -> null // unused, daily every is all 1 part
        }
        Weekly -> when (weeklyType) {
            WeeklyRecurrenceTypeEnum.After -> regenSummary(R.plurals.lng_recurrence_weekly_regenerate, weeklyAfterCount)
            WeeklyRecurrenceTypeEnum.Every -> {
                val daysOfWeek = this.getFormattedDaysOfWeek(context)
                if (daysOfWeek.size == 7) { // if every day is checked, we don't want to say "Sunday, Monday, Tuesday, ..., Saturday."
                    strById(R.string.lng_recurrence_weekly_all_days)
                } else {
                    // Day labels are joined with comma and space; e.g. Monday and Friday give the
                    // two labels as one comma-separated argument.
                    strById(R.string.lng_recurrence_weekly_some, daysOfWeek.joinToString(", "))
                }
            }
        }
        Monthly -> when (monthlyType) {
            MonthlyRecurrenceTypeEnum.After -> regenSummary(R.plurals.lng_recurrence_monthly_regenerate, monthlyAfterCount)
            MonthlyRecurrenceTypeEnum.EveryAbsolute -> everyWithinMonthSummary(monthlyEveryAbsoluteWeek, monthlyEveryAbsoluteDay)
            // The numeric value of monthlyEveryRelativeDay is the day-of-month argument.
            MonthlyRecurrenceTypeEnum.EveryRelative -> strById(R.string.lng_recurrence_monthly_day_of_month, monthlyEveryRelativeDay.value)
        }
        Yearly -> when (yearlyType) {
            YearlyRecurrenceTypeEnum.After -> regenSummary(R.plurals.lng_recurrence_yearly_regenerate, yearlyAfterCount)
            YearlyRecurrenceTypeEnum.EveryAbsolute -> everyWithinMonthSummary(yearlyEveryAbsoluteWeek, yearlyEveryAbsoluteDay)
            YearlyRecurrenceTypeEnum.EveryRelative -> {
                // Formats the month name first and the numeric day second.
                strById(
                        R.string.lng_recurrence_yearly_day_of_month,
                        yearlyEveryRelativeMonth.getDescription(context),
                        yearlyEveryRelativeDay.value
                )
            }
        }
    }
}

/**
 * Third sentence part telling when the recurrence stops; null for Forever, so nothing is appended.
 */
private fun RecurrenceData.getSummary3(context: Context): String? {
    return when (this.endingCondition) {
        RecurrenceEndingCondition.Forever -> null
        RecurrenceEndingCondition.Date -> {
            // A Date condition with no endDate logs an error and yields null, so the sentence ends
            // without an ending part.
            this.endDate?.let {
                // The stored end date is converted in UTC before formatting, matching the UTC zone
                // that formatDate uses.
                val endDate = TimeUtils.getDateFromDateNoTime(it, true, TimeZone.getTimeZone("UTC"))
                val endDateDescription = RecurrenceUtils.formatDate(endDate)

                strById(R.string.lng_recurrence_on_date, endDateDescription)
            }.also { if (it == null) Log.e(tag, "End date is not set") }
        }
        RecurrenceEndingCondition.Count -> {
            // occurenceCount is the format argument; e.g. 5 fills lng_recurrence_after_x with 5.
            strById(R.string.lng_recurrence_after_x, this.occurenceCount)
        }
    }
}

fun RecurrenceData.getFormattedRecurrence(context: Context): String {
    // Task data picks the task noun; any other RecurrenceData is named as an opportunity.
    val entityId = if (this is TaskRecurrenceData) {
        R.string.lng_entity_plural_Task_one
    } else {
        R.string.lng_entity_plural_Opportunity_one
    }

    // Lowercased with German locale rules whatever the device locale is, since the noun sits
    // inside the summary strings.
    val entity = strById(entityId).lowercase(Locale.GERMAN)
    // Parts one and two are joined with a space only when part two exists, and the result always
    // ends with a full stop.
    var summary = getSummary1(context, entity)
    getSummary2(context, entity)?.let { summary = "$summary $it" }
    // the ending part is appended directly, without a separator
    getSummary3(context)?.let { summary += it }

    return "$summary."
}

/**
 * Give null instead of recurrence data when none is set; getRecurrenceData relies on this for its
 * nullable result.
 */
private fun Opportunity.recurrenceDataOpt(): OpportunityRecurrenceData? = if (hasRecurrence()) recurrenceData else null
private fun Task.recurrenceDataOpt(): TaskRecurrenceData? = if (hasRecurrence()) recurrenceData else null

/**
 * Declared Nothing, so it never returns normally and can close any dispatcher's when.
 */
internal fun ENTITY_ERROR(): Nothing = ERROR("Entity is not recurrent entity")

/**
 * Flattens the data for Java callers. Opportunity-only values, the won and lost flags and the step
 * uuid, fall back to false and null for other data.
 */
fun RecurrenceData.toJavaRecurrence(canRemove: Boolean): JavaRecurrenceData {
    val recur = this as? OpportunityRecurrenceData

    // Arguments are positional and must follow the JavaRecurrenceData constructor order. The first
    // argument is true only for opportunity data. Start and end dates pass through
    // getDateFromDateNoTime in UTC, and a null endDate stays null.
    return JavaRecurrenceData(
            recur != null,
            canRemove,
            pattern,
            dailyType,
            dailyEveryCount,
            dailyAfterCount,
            weeklyType,
            weeklyEveryCount,
            weeklyEveryMonday,
            weeklyEveryTuesday,
            weeklyEveryWednesday,
            weeklyEveryThursday,
            weeklyEveryFriday,
            weeklyEverySaturday,
            weeklyEverySunday,
            weeklyAfterCount,
            monthlyType,
            monthlyEveryRelativeDay,
            monthlyEveryRelativeMonth,
            monthlyEveryAbsoluteWeek,
            monthlyEveryAbsoluteDay,
            monthlyEveryAbsoluteMonth,
            monthlyAfterCount,
            yearlyType,
            yearlyEveryRelativeMonth,
            yearlyEveryRelativeDay,
            yearlyEveryAbsoluteWeek,
            yearlyEveryAbsoluteDay,
            yearlyEveryAbsoluteMonth,
            yearlyAfterCount,
            TimeUtils.getDateFromDateNoTime(startDate, true, TimeZone.getTimeZone("UTC")),
            endingCondition,
            endDate?.let { TimeUtils.getDateFromDateNoTime(it, true, TimeZone.getTimeZone("UTC")) },
            occurenceCount,
            recur?.recurAfterWon ?: false,
            recur?.recurAfterLost ?: false,
            recur?.step?.id?.uuid
    )
}
