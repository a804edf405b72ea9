/*
 * Month, quarter and year revenue schedule periods carry codes 1 to 3. getItem is the only lookup
 * from an int, and it walks values() in declaration order.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * RevenueSchedule period type
 */
public enum RevenueSchedulePeriodTypeEnum {
    /**
     * RevenueSchedule period is month
     */
    Month(1),

    /**
     * RevenueSchedule period is quarter
     */
    Quarter(2),

    /**
     * RevenueSchedule period is year
     */
    Year(3),
    ;

    public static RevenueSchedulePeriodTypeEnum getItem(int value){
        for (RevenueSchedulePeriodTypeEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // Unmatched codes such as 0 or 4 throw NoSuchElementException, so callers passing a raw
        // int must be ready for it.
        throw new NoSuchElementException("Enum RevenueSchedulePeriodTypeEnum has no value corresponding to integer value " + value);
    }

    /**
     * The code is assigned only here, once per constant, so getValue returns the number written in
     * the declaration.
     */
    RevenueSchedulePeriodTypeEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
