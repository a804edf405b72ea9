/*
 * Four report types carry codes 0 to 3. getItem does a linear search over values() and throws
 * NoSuchElementException for a code no constant holds.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Report types
 */
public enum ReportTypeEnum {
    TableReport(0),
    DashboardReport(1),
    ForecastReport(2),
    AdvancedReport(3),
    ;

    public static ReportTypeEnum getItem(int value){
        for (ReportTypeEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // For example, getItem(4) finds no match in the loop and throws here.
        throw new NoSuchElementException("Enum ReportTypeEnum has no value corresponding to integer value " + value);
    }

    ReportTypeEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
