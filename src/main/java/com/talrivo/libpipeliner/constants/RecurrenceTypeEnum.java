package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Recurrence type
 */
public enum RecurrenceTypeEnum {
    /**
     * Recurrence is not set
     */
    NotSet(0),

    /**
     * Repeats every day
     */
    Daily(1),

    /**
     * Repeats every week
     */
    Weekly(2),

    /**
     * Repeats monthly on a specific day
     */
    MonthlyRelative(3),

    /**
     * Repeats monthly on a specific date
     */
    MonthlyAbsolute(4),

    /**
     * Repeats every year on a specific day
     */
    YearlyRelative(5),

    /**
     * Repeats every year on a specific date
     */
    YearlyAbsolute(6),

    /**
     * Repeats after N days
     */
    AfterNDays(7),

    /**
     * Repeats after N weeks
     */
    AfterNWeeks(8),

    /**
     * Repeats after N months
     */
    AfterNMonths(9),

    /**
     * Repeats after N years
     */
    AfterNYears(10),
    /**
     * Codes run 0 to 10 with no gaps. Inserting a constant mid-list would shift ordinals but must
     * not change codes.
     */
    ;

    /**
     * Code 0 is a real constant (NotSet) and resolves without error. Only codes below 0 or above
     * 10 throw.
     */
    public static RecurrenceTypeEnum getItem(int value){
        for (RecurrenceTypeEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum RecurrenceTypeEnum has no value corresponding to integer value " + value);
    }

    RecurrenceTypeEnum(int value){
        this.value = value;
    }

    /**
     * Returns the stored code, e.g. Weekly gives 2 and AfterNYears gives 10.
     */
    public int getValue(){
        return value;
    }

    private int value;
}
