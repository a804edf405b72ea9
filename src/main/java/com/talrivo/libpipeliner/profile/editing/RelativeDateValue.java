/*
 * Serializable relative-date operand holding a period type, a direction, a date period and an
 * integer count, written by ProfileRuleValue.setAsRelativeDate and read by asRelativeDate.
 */
package com.talrivo.libpipeliner.profile.editing;

import com.talrivo.libpipeliner.util.date.DatePeriod;
import com.talrivo.libpipeliner.util.date.PeriodDirection;
import com.talrivo.libpipeliner.util.date.PeriodType;

import java.io.Serializable;

public class RelativeDateValue implements Serializable {
    public PeriodType type;
    public PeriodDirection direction;
    public DatePeriod datePeriod;
    /**
     * No range check here: zero or negative counts are stored as given.
     */
    public int count;

    public RelativeDateValue(PeriodType _type, PeriodDirection _direction, DatePeriod _datePeriod, int _count) {
        type = _type;
        direction = _direction;
        datePeriod = _datePeriod;
        count = _count;
    }
}
