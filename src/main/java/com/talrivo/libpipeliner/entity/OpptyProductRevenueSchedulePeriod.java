/*
 * One dated value in a product revenue schedule. It points back to its OpptyProductRevenueSchedule
 * and carries a Uuid transaction id, and its date, value, schedule and id each have a native
 * getter and setter.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.util.date.DateNoTime;

public class OpptyProductRevenueSchedulePeriod extends AbstractEntity {

    protected OpptyProductRevenueSchedulePeriod(long keyId) {
        super(keyId);
    }

    public native OpptyProductRevenueSchedule getRevenueSchedule();

    public native void setRevenueSchedule(OpptyProductRevenueSchedule revenueSchedule);

    public native DateNoTime getDate();

    public native void setDate(DateNoTime date);

    public native double getValue();

    public native void setValue(double value);

    public native Uuid getTransactionId();

    public native void setTransactionId(Uuid transactionId);
}
