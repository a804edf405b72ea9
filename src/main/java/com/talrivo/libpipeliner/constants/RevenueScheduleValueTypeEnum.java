/*
 * The two revenue schedule value types carry codes 0 and 1. getItem returns the constant whose
 * getValue equals the argument.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 *  RevenueSchedule value type
 */
public enum RevenueScheduleValueTypeEnum {
    /**
     * Value of product amount
     */
    ProductAmount(0),

    /**
     * Value of opportunity
     */
    OpportunityValue(1),
    ;

    public static RevenueScheduleValueTypeEnum getItem(int value){
        for (RevenueScheduleValueTypeEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // Only 0 and 1 resolve; any other int, including a negative one, throws here. Because
        // ProductAmount holds 0, an int left at its default resolves to ProductAmount.
        throw new NoSuchElementException("Enum RevenueScheduleValueTypeEnum has no value corresponding to integer value " + value);
    }

    RevenueScheduleValueTypeEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
