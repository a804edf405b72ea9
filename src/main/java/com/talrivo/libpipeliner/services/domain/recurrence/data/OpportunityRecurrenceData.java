/*
 * Adds opportunity data to the shared recurrence description: two flags named for won and lost
 * outcomes and a Step. The constructor takes the 32 base values in exactly RecurrenceData's order,
 * forwards them to super, then stores the three extra values. The class inherits Serializable, so
 * serializing an instance also writes step, and a non-null Step must itself be serializable or
 * Java serialization throws NotSerializableException.
 */
package com.talrivo.libpipeliner.services.domain.recurrence.data;

import com.talrivo.libpipeliner.constants.DateDayEnum;
import com.talrivo.libpipeliner.constants.DateDayOfWeekEnum;
import com.talrivo.libpipeliner.constants.DateMonthEnum;
import com.talrivo.libpipeliner.constants.DateWeekEnum;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.util.date.DateNoTime;

public class OpportunityRecurrenceData  extends RecurrenceData {

    /**
     * The two flags are independent booleans; nothing here stops both from being true or both
     * false.
     */
    public boolean recurAfterWon;
    public boolean recurAfterLost;

    /**
     * Kept by reference and not checked, so null is stored as passed.
     */
    public Step step;

    /**
     * Takes 35 parameters, the 32 base ones first; neighbours of one type such as dailyEveryCount
     * and dailyAfterCount, the seven weekday flags or the two DateMonthEnum yearly months still
     * compile when swapped, so callers must keep the exact order.
     */
    public OpportunityRecurrenceData(RecurrencePatternEnum pattern,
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
                                     int occurenceCount,
                                     boolean recurAfterWon,
                                     boolean recurAfterLost,
                                     Step step){

        // Java requires this super call first, so all base fields are set before the three
        // subclass fields below.
        super(pattern, dailyType, dailyEveryCount, dailyAfterCount, weeklyType, weeklyEveryCount,
                weeklyEveryMonday, weeklyEveryTuesday, weeklyEveryWednesday, weeklyEveryThursday,
                weeklyEveryFriday, weeklyEverySaturday, weeklyEverySunday, weeklyAfterCount,
                monthlyType, monthlyEveryRelativeDay, monthlyEveryRelativeMonth, monthlyEveryAbsoluteWeek,
                monthlyEveryAbsoluteDay, monthlyEveryAbsoluteMonth, monthlyAfterCount, yearlyType,
                yearlyEveryRelativeMonth, yearlyEveryRelativeDay, yearlyEveryAbsoluteWeek,
                yearlyEveryAbsoluteDay, yearlyEveryAbsoluteMonth, yearlyAfterCount, startDate,
                endingCondition, endDate, occurenceCount);

        // Assigned after super returns; with no further logic, the object holds exactly the base
        // state plus these three values.
        this.recurAfterWon = recurAfterWon;
        this.recurAfterLost = recurAfterLost;
        this.step = step;
    }
}
