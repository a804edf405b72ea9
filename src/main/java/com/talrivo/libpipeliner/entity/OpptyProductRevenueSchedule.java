/*
 * Revenue schedule for a product line, holding a period type, start date, period count and
 * cancellation date. Its periods come back as a Collection of OpptyProductRevenueSchedulePeriod,
 * and each period points back to this schedule.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.RevenueSchedulePeriodTypeEnum;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.util.date.DateNoTime;

public class OpptyProductRevenueSchedule extends AbstractEntity {

    protected OpptyProductRevenueSchedule(long keyId) {
        super(keyId);
    }

    public native RevenueSchedulePeriodTypeEnum getPeriodType();

    public native DateNoTime getStartDate();

    public native long getPeriodCount();

    public native DateNoTime getCancelationDate();

    public native void setPeriodType(RevenueSchedulePeriodTypeEnum periodType);

    public native void setStartDate(DateNoTime startDate);

    /**
     * The count is written as an int but read back as a long by getPeriodCount.
     */
    public native void setPeriodCount(int count);

    public native void setCancelationDate(DateNoTime cancelationDate);

    public native Collection<OpptyProductRevenueSchedulePeriod> getPeriods();
}
