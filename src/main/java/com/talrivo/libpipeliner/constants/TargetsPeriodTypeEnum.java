/*
 * The calendar-year and financial-year target periods carry codes 1 and 2. getItem searches
 * values() for the constant with that code, and getValue returns it.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Targets period type
 */
public enum TargetsPeriodTypeEnum {
    /**
     * Target period is calendar year
     */
    CalendarYear(1),

    /**
     * Target period is financial year
     */
    FinancialYear(2),
    ;

    public static TargetsPeriodTypeEnum getItem(int value){
        for (TargetsPeriodTypeEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // No constant uses 0, so an unset int code fails here with NoSuchElementException.
        throw new NoSuchElementException("Enum TargetsPeriodTypeEnum has no value corresponding to integer value " + value);
    }

    TargetsPeriodTypeEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
