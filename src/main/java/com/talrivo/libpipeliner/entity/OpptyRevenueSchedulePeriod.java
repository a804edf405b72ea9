/*
 * One dated value in an opportunity revenue schedule, linked back to its OpptyRevenueSchedule. It
 * carries a Uuid transaction id, and each of its fields has a native getter and setter.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.util.date.DateNoTime;

public class OpptyRevenueSchedulePeriod extends AbstractEntity {

    protected OpptyRevenueSchedulePeriod(long keyId) {
        super(keyId);
    }

    public native OpptyRevenueSchedule getRevenueSchedule();

    public native void setRevenueSchedule(OpptyRevenueSchedule revenueSchedule);

    public native DateNoTime getDate();

    public native void setDate(DateNoTime date);

    public native double getValue();

    public native void setValue(double value);

    public native Uuid getTransactionId();

    public native void setTransactionId(Uuid uuid);
}
