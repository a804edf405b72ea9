/*
 * Holds every setting of a recurrence as one mutable, serializable data class and converts it into
 * the library's recurrence model. toRecurrenceData picks, by isOppty, either a task recurrence or
 * an opportunity recurrence. Both conversions read the start and optional end Date as DateNoTime
 * values in the UTC zone and pass the pattern fields positionally. The opportunity path also
 * resolves stageId to a Step through the EntityManager via getStage, so it needs isOppty to be
 * true.
 */
package com.talrivo.mobile.Utils

import com.talrivo.libpipeliner.constants.DateDayEnum
import com.talrivo.libpipeliner.constants.DateDayOfWeekEnum
import com.talrivo.libpipeliner.constants.DateMonthEnum
import com.talrivo.libpipeliner.constants.DateWeekEnum
import com.talrivo.libpipeliner.entity.Step
import com.talrivo.libpipeliner.orm.EntityManager
import com.talrivo.libpipeliner.services.domain.recurrence.data.DailyRecurrenceTypeEnum
import com.talrivo.libpipeliner.services.domain.recurrence.data.MonthlyRecurrenceTypeEnum
import com.talrivo.libpipeliner.services.domain.recurrence.data.OpportunityRecurrenceData
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrenceData
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrenceEndingCondition
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrencePatternEnum
import com.talrivo.libpipeliner.services.domain.recurrence.data.TaskRecurrenceData
import com.talrivo.libpipeliner.services.domain.recurrence.data.WeeklyRecurrenceTypeEnum
import com.talrivo.libpipeliner.services.domain.recurrence.data.YearlyRecurrenceTypeEnum
import com.talrivo.libpipeliner.util.date.DateNoTime
import java.io.Serializable
import java.util.Date
import java.util.TimeZone

/**
 * The daily, weekly, monthly and yearly settings are all carried together whatever the pattern is,
 * and the class itself does not check which group is filled in. endDate is the only parameter with
 * a default, which is null.
 */
data class JavaRecurrenceData(
    var isOppty: Boolean,
    val canRemove: Boolean,

    var pattern: RecurrencePatternEnum,
    var dailyType: DailyRecurrenceTypeEnum,
    var dailyEveryCount: Int,
    var dailyAfterCount: Int,
    var weeklyType: WeeklyRecurrenceTypeEnum,

    var weeklyEveryCount: Int,
    var weeklyEveryMonday: Boolean,
    var weeklyEveryTuesday: Boolean,
    var weeklyEveryWednesday: Boolean,
    var weeklyEveryThursday: Boolean,
    var weeklyEveryFriday: Boolean,
    var weeklyEverySaturday: Boolean,
    var weeklyEverySunday: Boolean,
    var weeklyAfterCount: Int,

    var monthlyType: MonthlyRecurrenceTypeEnum,

    var monthlyEveryRelativeDay: DateDayEnum,
    var monthlyEveryRelativeMonth: Int,

    var monthlyEveryAbsoluteWeek: DateWeekEnum,
    var monthlyEveryAbsoluteDay: DateDayOfWeekEnum,
    var monthlyEveryAbsoluteMonth: Int,

    var monthlyAfterCount: Int,

    var yearlyType: YearlyRecurrenceTypeEnum,

    var yearlyEveryRelativeMonth: DateMonthEnum,
    var yearlyEveryRelativeDay: DateDayEnum,

    var yearlyEveryAbsoluteWeek: DateWeekEnum,
    var yearlyEveryAbsoluteDay: DateDayOfWeekEnum,
    var yearlyEveryAbsoluteMonth: DateMonthEnum,

    var yearlyAfterCount: Int,

    var startDate: Date,
    var endingCondition: RecurrenceEndingCondition,
    var endDate: Date? = null,
    var occurenceCount: Int,

    var recurAfterWon: Boolean,
    var recurAfterLost: Boolean,
    var stageId: String?

    ) : Serializable {

    /**
     * The EntityManager is used only on the opportunity branch, where the stage has to be loaded;
     * the task branch ignores it.
     */
    fun toRecurrenceData(em: EntityManager): RecurrenceData = if (isOppty) {
        toOpptyData(em)
    } else {
        toTaskData()
    }

    /**
     * Looks up stageId in the Step repository and casts the result. If the lookup yields null, the
     * non-null cast throws rather than returning null.
     */
    fun getStage(em: EntityManager): Step {
        if (isOppty) {
            return em.getRepository(Step::class.java).findById(stageId) as Step
        } else {
            // Task recurrences have no stage, so asking for one is rejected. Inside this class the
            // method is reached only from toOpptyData, which toRecurrenceData calls only when
            // isOppty is true.
            throw IllegalArgumentException("Failed requirement.")
        }
    }

    private fun toTaskData(): TaskRecurrenceData {
        // The start instant is turned into a day-only value using the UTC zone, not the device's
        // own zone.
        val opStartDate: DateNoTime = TimeUtils.getDateNoTimeFromDate(startDate,
            TimeZone.getTimeZone("UTC"))
        // A null endDate stays null, so recurrences without an end date pass no end day on.
        val opEndDate: DateNoTime? = endDate?.let {
            TimeUtils.getDateNoTimeFromDate(it, TimeZone.getTimeZone("UTC"))
        }

        // The arguments are positional and must follow the constructor's parameter order. Many
        // neighbours share a type, such as the Int counts or the weekday Booleans, so swapping two
        // of them would still compile but produce a different schedule.
        return TaskRecurrenceData(pattern,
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

            opStartDate,
            endingCondition,
            opEndDate,
            occurenceCount)
    }

    /**
     * Performs the same date conversion and field mapping as toTaskData. It then appends the won
     * and lost flags and the loaded stage.
     */
    private fun toOpptyData(em: EntityManager): OpportunityRecurrenceData {
        val opStartDate: DateNoTime = TimeUtils.getDateNoTimeFromDate(startDate,
            TimeZone.getTimeZone("UTC"))
        val opEndDate: DateNoTime? = endDate?.let {
            TimeUtils.getDateNoTimeFromDate(it, TimeZone.getTimeZone("UTC"))
        }

        // getStage(em) runs while the arguments are evaluated, so a failed stage lookup aborts the
        // whole conversion and no partial recurrence data is built.
        return OpportunityRecurrenceData(pattern,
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

            opStartDate,
            endingCondition,
            opEndDate,
            occurenceCount,

            recurAfterWon,
            recurAfterLost,
            getStage(em)
        )
    }
}
