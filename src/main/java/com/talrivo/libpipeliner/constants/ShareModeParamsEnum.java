/*
 * The two share mode parameters carry codes 1 and 2. getItem turns a code back into its constant
 * by linear search, and getValue returns the code.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Parameters for ShareMode
 * */
public enum ShareModeParamsEnum {
    /**
     * Unit managers get access rights
     */
    ShareToUnitManagers(1),

    /**
     * Other included users get access rights
     */
    ShareToIncludedUsers(2),
    ;

    public static ShareModeParamsEnum getItem(int value){
        for (ShareModeParamsEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // A code of 0 or 3, for instance, matches no constant and throws NoSuchElementException
        // here.
        throw new NoSuchElementException("Enum ShareModeParamsEnum has no value corresponding to integer value " + value);
    }

    ShareModeParamsEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
