/*
 * Describes a task's recurrence with exactly the fields of RecurrenceData and nothing more: its
 * only member is a constructor that takes the same 32 parameters in the same order and hands them
 * straight to super. Being a separate subclass, a task recurrence can be told apart from
 * OpportunityRecurrenceData by type while sharing every field, and it inherits Serializable from
 * the base class.
 */
package com.talrivo.libpipeliner.services.domain.recurrence.data;

import com.talrivo.libpipeliner.constants.DateDayEnum;
import com.talrivo.libpipeliner.constants.DateDayOfWeekEnum;
import com.talrivo.libpipeliner.constants.DateMonthEnum;
import com.talrivo.libpipeliner.constants.DateWeekEnum;
import com.talrivo.libpipeliner.util.date.DateNoTime;

public class TaskRecurrenceData extends RecurrenceData{

    /**
     * The list must stay identical to RecurrenceData's; many neighbours share a type, so a
     * reordered call still compiles and puts values in the wrong fields, for example passing
     * dailyAfterCount 0 before dailyEveryCount 3 stores 0 as the every-count.
     */
    public TaskRecurrenceData(RecurrencePatternEnum pattern,
                              DailyRecurrenceTypeEnum dailyType,
                              int dailyEveryCount,
                              int dailyAfterCount,
                              WeeklyRecurrenceTypeEnum weeklyType,
                              int weeklyEveryCount,
                              boolean weeklyEveryMonday,
                              boolean weeklyEveryTuesday,
                              boolean weeklyEveryWednesday,
                              boolean weeklyEveryThursday,
                              boolean weeklyEveryFriday,
                              boolean weeklyEverySaturday,
                              boolean weeklyEverySunday,
                              int weeklyAfterCount,
                              MonthlyRecurrenceTypeEnum monthlyType,
                              DateDayEnum monthlyEveryRelativeDay,
                              int monthlyEveryRelativeMonth,
                              DateWeekEnum monthlyEveryAbsoluteWeek,
                              DateDayOfWeekEnum monthlyEveryAbsoluteDay,
                              int monthlyEveryAbsoluteMonth,
                              int monthlyAfterCount,
                              YearlyRecurrenceTypeEnum yearlyType,
                              DateMonthEnum yearlyEveryRelativeMonth,
                              DateDayEnum yearlyEveryRelativeDay,
                              DateWeekEnum yearlyEveryAbsoluteWeek,
                              DateDayOfWeekEnum yearlyEveryAbsoluteDay,
                              DateMonthEnum yearlyEveryAbsoluteMonth,
                              int yearlyAfterCount,
                              DateNoTime startDate,
                              RecurrenceEndingCondition endingCondition,
                              DateNoTime endDate,
                              int occurenceCount) {

        // Forwards all 32 values positionally; with no statements after it, the new object holds
        // only base state.
        super(pattern, dailyType, dailyEveryCount, dailyAfterCount, weeklyType, weeklyEveryCount,
                weeklyEveryMonday, weeklyEveryTuesday, weeklyEveryWednesday, weeklyEveryThursday,
                weeklyEveryFriday, weeklyEverySaturday, weeklyEverySunday, weeklyAfterCount,
                monthlyType, monthlyEveryRelativeDay, monthlyEveryRelativeMonth, monthlyEveryAbsoluteWeek,
                monthlyEveryAbsoluteDay, monthlyEveryAbsoluteMonth, monthlyAfterCount, yearlyType,
                yearlyEveryRelativeMonth, yearlyEveryRelativeDay, yearlyEveryAbsoluteWeek,
                yearlyEveryAbsoluteDay, yearlyEveryAbsoluteMonth, yearlyAfterCount, startDate,
                endingCondition, endDate, occurenceCount);
    }
}
