/*
 * The Won and Lost recurrence conditions carry codes 1 and 2. getItem scans values() for the
 * constant whose getValue matches and throws NoSuchElementException when none does.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum RecurrenceConditionEnum {
    Won(1),
    Lost(2),
    ;

    public static RecurrenceConditionEnum getItem(int value){
        for (RecurrenceConditionEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // No constant holds 0, so getItem(0) throws rather than picking a default.
        throw new NoSuchElementException("Enum RecurrenceConditionEnum has no value corresponding to integer value " + value);
    }

    RecurrenceConditionEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
