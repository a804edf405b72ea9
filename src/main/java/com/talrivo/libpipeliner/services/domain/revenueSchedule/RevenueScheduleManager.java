/*
 * Java wrapper over a native object reached through a long handle, with one native method that
 * returns an array of PeriodType values.
 */
package com.talrivo.libpipeliner.services.domain.revenueSchedule;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.util.date.PeriodType;

public class RevenueScheduleManager extends CppBackedClass {

    protected RevenueScheduleManager( long handle ) {
        super( handle );
    }

    public native PeriodType[] getTargetPeriodListByRevenueSchedule();

}
