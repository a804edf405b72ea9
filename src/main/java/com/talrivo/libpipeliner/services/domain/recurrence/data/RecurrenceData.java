/*
 * Describes a recurrence rule as flat public fields: a pattern, then daily, weekly, monthly and
 * yearly blocks each led by its own type enum, and finally a start date, an ending condition, an
 * end date and an occurrence count. The one constructor copies its 32 arguments into the
 * same-named fields with no checks or defaults, so every block keeps whatever the caller passed
 * regardless of the pattern. TaskRecurrenceData and OpportunityRecurrenceData extend it and
 * forward the same arguments positionally.
 */
package com.talrivo.libpipeliner.services.domain.recurrence.data;

import com.talrivo.libpipeliner.constants.DateDayEnum;
import com.talrivo.libpipeliner.constants.DateDayOfWeekEnum;
import com.talrivo.libpipeliner.constants.DateMonthEnum;
import com.talrivo.libpipeliner.constants.DateWeekEnum;
import com.talrivo.libpipeliner.util.date.DateNoTime;

import java.io.Serializable;

/**
 * Java derives the serial version from the class shape when none is declared, so adding, removing
 * or retyping a field here or in a subclass stops older serialized instances from being read back.
 */
public class RecurrenceData  implements Serializable {

    public RecurrencePatternEnum pattern;

    /**
     * The counts in this block are plain ints stored without range checks, so 0 or a negative
     * count is kept as given.
     */
    public DailyRecurrenceTypeEnum dailyType;
    public int dailyEveryCount;
    public int dailyAfterCount;

    public WeeklyRecurrenceTypeEnum weeklyType;
    public int weeklyEveryCount;
    /**
     * Seven independent weekday flags; any mix, including all false, is stored.
     */
    public boolean weeklyEveryMonday;
    public boolean weeklyEveryTuesday;
    public boolean weeklyEveryWednesday;
    public boolean weeklyEveryThursday;
    public boolean weeklyEveryFriday;
    public boolean weeklyEverySaturday;
    public boolean weeklyEverySunday;
    public int weeklyAfterCount;

    public MonthlyRecurrenceTypeEnum monthlyType;
    /**
     * The monthly relative pair is a DateDayEnum day followed by an int, whereas the yearly
     * relative pair uses a DateMonthEnum month.
     */
    public DateDayEnum monthlyEveryRelativeDay;
    public int monthlyEveryRelativeMonth;
    public DateWeekEnum monthlyEveryAbsoluteWeek;
    public DateDayOfWeekEnum monthlyEveryAbsoluteDay;
    public int monthlyEveryAbsoluteMonth;
    public int monthlyAfterCount;

    public YearlyRecurrenceTypeEnum yearlyType;
    /**
     * Yearly relative fields come month first, then day, the reverse of the monthly pair, and both
     * yearly month fields share DateMonthEnum, so swapping them compiles.
     */
    public DateMonthEnum yearlyEveryRelativeMonth;
    public DateDayEnum yearlyEveryRelativeDay;
    public DateWeekEnum yearlyEveryAbsoluteWeek;
    public DateDayOfWeekEnum yearlyEveryAbsoluteDay;
    public DateMonthEnum yearlyEveryAbsoluteMonth;
    public int yearlyAfterCount;


    public DateNoTime startDate;
    /**
     * Codes 0 Forever, 1 Date and 2 Count; endDate and occurenceCount are stored either way, and
     * nothing here ties them to this value.
     */
    public RecurrenceEndingCondition endingCondition;
    public DateNoTime endDate;
    public int occurenceCount;

    /**
     * Parameter order follows field order exactly, and both subclasses forward it positionally, so
     * a change here must be repeated in both super calls.
     */
    public RecurrenceData(RecurrencePatternEnum pattern,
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

        // Plain reference assignments: enums, both DateNoTime values and every other object are
        // shared with the caller, not copied.
        this.pattern = pattern;
        this.dailyType = dailyType;
        this.dailyEveryCount = dailyEveryCount;
        this.dailyAfterCount = dailyAfterCount;
        this.weeklyType = weeklyType;
        this.weeklyEveryCount = weeklyEveryCount;
        this.weeklyEveryMonday = weeklyEveryMonday;
        this.weeklyEveryTuesday = weeklyEveryTuesday;
        this.weeklyEveryWednesday = weeklyEveryWednesday;
        this.weeklyEveryThursday = weeklyEveryThursday;
        this.weeklyEveryFriday  = weeklyEveryFriday;
        this.weeklyEverySaturday = weeklyEverySaturday;
        this.weeklyEverySunday = weeklyEverySunday;
        this.weeklyAfterCount = weeklyAfterCount;
        this.monthlyType = monthlyType;
        this.monthlyEveryRelativeDay = monthlyEveryRelativeDay;
        this.monthlyEveryRelativeMonth = monthlyEveryRelativeMonth;
        this.monthlyEveryAbsoluteWeek = monthlyEveryAbsoluteWeek;
        this.monthlyEveryAbsoluteDay = monthlyEveryAbsoluteDay;
        this.monthlyEveryAbsoluteMonth = monthlyEveryAbsoluteMonth;
        this.monthlyAfterCount =  monthlyAfterCount;
        this.yearlyType = yearlyType;
        this.yearlyEveryRelativeMonth = yearlyEveryRelativeMonth;
        this.yearlyEveryRelativeDay =  yearlyEveryRelativeDay;
        this.yearlyEveryAbsoluteWeek = yearlyEveryAbsoluteWeek;
        this.yearlyEveryAbsoluteDay = yearlyEveryAbsoluteDay;
        this.yearlyEveryAbsoluteMonth = yearlyEveryAbsoluteMonth;
        this.yearlyAfterCount = yearlyAfterCount;
        this.startDate = startDate;
        this.endingCondition = endingCondition;
        this.endDate = endDate;
        this.occurenceCount = occurenceCount;
    }
}
